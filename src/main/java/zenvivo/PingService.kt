package zenvivo

import com.lantalin.data.network.adapter.ResponseData
import com.lantalin.lib.dns.IpBlockConfig
import retrofit2.http.GET

interface PingService {

    /**
     * The IP blocks that ZenviVoJob pings, each with the domain its addresses serve.
     */
    @GET("/v4/public/ipBlocks")
    @ResponseData
    suspend fun fetchIpBlockConfigs(): List<IpBlockConfig>
}
