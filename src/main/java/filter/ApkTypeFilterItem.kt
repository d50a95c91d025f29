package filter

import com.lantalin.data.entity.common.KeyValue

/** A filter row of the app type page: the request [key] it sets and its [title]; its [choices] come as the row's models. */
data class ApkTypeFilterItem(val key: String, val title: String, val choices: List<KeyValue>)
