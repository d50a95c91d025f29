/*
 * Finds initializer classes listed as meta-data on the StartupProvider entry, creates them, and
 * links them into a dependency graph before running each one as a coroutine. start2 sets the
 * order: load, instantiate, reject duplicate ids, link edges by declared ids and by priority
 * within a process, reject cycles, log the layers, then launch. The graph is held in the mutable
 * dependencies and dependents collections of each AndroidInitializer. linkDependencies fills them
 * and every later step reads them. Each coroutine joins its dependencies' jobs, runs create, then
 * hands its result to its dependents through notifyDone.
 */
package app.initializer

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import son.ysy.initializer.android.R
import son.ysy.initializer.android.provider.StartupProvider
import exception.InitializerException

/**
 * APP初始化启动管理器
 */
object AppInitializer {
    /**
     * Launched jobs belong to this scope and not to runBlocking in start2, so runBlocking waits
     * only for the jobs it awaits explicitly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)


    /**
     * 验证ID是否重复
     *
     * @param initializerList 初始化启动项列表
     */
    private fun checkDuplicateIds(initializerList: List<AndroidInitializer<*>>) {
        // Only the primary id is checked here. providedIds may be shared, and indexById allows for
        // that.
        val allIds = mutableMapOf<String, MutableList<AndroidInitializer<*>>>()
        for (it in initializerList) {
            allIds.getOrPut(it.id) { mutableListOf() }.add(it)
        }

        val duplicateMap = allIds.filter { it.value.size > 1 }
        if (duplicateMap.isNotEmpty()) {
            val messageList = mutableListOf<String>()
            val builder = StringBuilder()
            // Each clashing id gets one message. For example, classes A and B both using id "net"
            // give "same id(net) used in [A, B]". All clashes are reported together in one
            // exception.
            duplicateMap.forEach {
                builder.clear()
                builder.append("same id(${it.key}) used in [")
                builder.append(it.value.joinToString { it.javaClass.name })
                builder.append("]")
                messageList.add(builder.toString())
            }
            throw InitializerException(messageList.joinToString("\n") + "\nplease check!!")
        }
    }

    /**
     * 加载所有初始化启动项类
     *
     * @param context Android 上下文
     * @return Set<Class<*>> 所有初始化启动项类的列表
     */
    private fun loadInitializerClasses(context: Context): Set<Class<*>> {
        val componentName = ComponentName(context.packageName, StartupProvider::class.java.name)
        // From API 33 the flags are passed as ComponentInfoFlags. Older releases take the int
        // overload.
        val startupPI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getProviderInfo(
                componentName,
                PackageManager.ComponentInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            context.packageManager.getProviderInfo(
                componentName,
                PackageManager.GET_META_DATA
            )
        }
        return mutableSetOf<Class<*>>().apply {
            // If the provider has no meta-data, the set is empty and nothing is started.
            val metaData = startupPI.metaData ?: return this
            val startupValue = context.getString(R.string.initializer_start_up)
            for (key in metaData.keySet()) {
                val value = metaData.getString(key)
                // Each meta-data key is treated as a class name. Only keys whose value equals the
                // initializer_start_up string are loaded.
                if (null != value && value == startupValue) {
                    try {
                        val clazz = Class.forName(key)
                        // Classes that are not AndroidInitializer subtypes are skipped silently. A
                        // class that cannot be loaded stops startup with InitializerException.
                        if (AndroidInitializer::class.java.isAssignableFrom(clazz)) {
                            add(clazz)
                        }
                    } catch (e: Exception) {
                        throw InitializerException(e)
                    }
                }
            }
        }
    }

    /**
     * 创建初始化启动项实例列表
     */
    private fun createInitializers(initializerClassSet: Set<Class<*>>) =
        mutableListOf<AndroidInitializer<*>>().apply {
            // mutableSetOf keeps insertion order, so the list follows the meta-data order.
            initializerClassSet.forEach { instantiateInitializer(it) }
        }

    private fun MutableList<AndroidInitializer<*>>.instantiateInitializer(
        clazz: Class<*>
    ) {
        // A no-argument constructor is required. A missing constructor, a constructor that throws,
        // or a failed cast all surface as InitializerException.
        val instance = try {
            (clazz.getDeclaredConstructor().newInstance()) as AndroidInitializer<*>
        } catch (e: Exception) {
            throw InitializerException(e)
        }
        add(instance)
    }

    /**
     * Each provided id maps to every initializer that provides it. One initializer can appear
     * under several ids, and one id can resolve to several initializers.
     */
    private fun indexById(initializerList: List<AndroidInitializer<*>>) =
        mutableMapOf<String, MutableSet<AndroidInitializer<*>>>().apply {
            initializerList.forEach {
                it.providedIds.forEach { id ->
                    getOrPut(id) { mutableSetOf() }.add(it)
                }
            }
        }

    /**
     * 基于IDs链接起初始化启动项之间的依赖关系
     */
    private fun linkDependencies(
        initializerList: List<AndroidInitializer<*>>,
        initializerMap: Map<String, Set<AndroidInitializer<*>>>
    ) {
        initializerList.forEach {
            // A dependency id pulls in every initializer that provides it. An id that no
            // initializer provides stops startup, and the message names the class that asked for
            // it.
            it.dependencyIds.forEach { dId ->
                val d = initializerMap[dId]
                    ?: throw InitializerException("initializer not find which id is '$dId',${it.javaClass.kotlin.simpleName} need it.")
                it.dependencies.addAll(d)
            }
        }

        // Initializers are grouped by process name, so priority ordering applies only among those
        // in the same process.
        val initializerConfigMap = mutableMapOf<String, MutableList<AndroidInitializer<*>>>()
        initializerList.forEach {
            initializerConfigMap.getOrPut(it.processName) { mutableListOf() }.add(it)
        }
        initializerConfigMap.values.forEach { initializerInfos ->
            initializerInfos.forEach { initializerInfo ->
                val list = mutableListOf<AndroidInitializer<*>>()
                initializerInfos.forEach {
                    // Strictly lower priority runs first. With priorities 1, 2 and 2 in one
                    // process, both priority-2 initializers depend on the priority-1 one but not
                    // on each other.
                    if (it.priority < initializerInfo.priority) {
                        list.add(it)
                    }
                }
                list.forEach {
                    initializerInfo.dependencies.add(it)
                }
            }
        }

        // Reverse edges are built last so that dependents also include the priority edges added
        // above. launchInitializers uses these edges to deliver results.
        initializerList.forEach {
            it.dependencies.forEach { ii ->
                ii.dependents.add(it)
            }
        }
    }

    /**
     * 检测是否存在环依赖
     *
     * @param initializerList 初始化启动项列表
     */
    private fun checkCircularDependencies(initializerList: List<AndroidInitializer<*>>) {
        // Each initializer starts its own depth-first search, and only cycles that lead back to
        // that start are reported from it.
        initializerList.forEach {
            checkCircularPath(it.id, it, listOf(it))
        }
    }

    private fun checkCircularPath(
        targetId: String,
        initializer: AndroidInitializer<*>,
        path: List<AndroidInitializer<*>>
    ) {
        initializer.dependencies.forEach {
            val list = mutableListOf<AndroidInitializer<*>>().apply {
                addAll(path)
                add(it)
            }
            // For example, if A depends on B and B on A, the search from A finds A as B's
            // dependency and reports the path A->B->A. A self-dependency is caught on the first
            // step.
            if (it.id == targetId) {
                throw InitializerException("存在环依赖,依赖路径:${list.joinToString("->") { it.javaClass.name }}")
            } else if (!path.contains(it)) {
                // 不经过起点的环会在检查其所在启动项时报出
                checkCircularPath(targetId, it, list)
            }
        }
    }


    /**
     * 根据初始化启动项依赖层级打印日志
     *
     * @param initializerList 初始化启动项列表
     */
    private fun logInitializerDepths(initializerList: List<AndroidInitializer<*>>) {
        // The graph is peeled into layers: each round takes the remaining initializers whose
        // dependencies are all gone. With A, B depending on A, and C depending on A and B, the
        // rounds log [A], [B], [C]. A cycle would leave a round empty and loop forever, so the
        // cycle check must run first.
        val temp = initializerList.toMutableList()
        var depthNum = 0
        while (temp.size > 0) {
            // 根据依赖关系对初始化启动器进行排序。
            val ret = mutableListOf<AndroidInitializer<*>>().apply {
                temp.forEach {
                    val dependencies = it.dependencies
                    val find = dependencies.find { to ->
                        temp.contains(to)
                    }
                    // dependencies找不到依赖列表的项
                    if (null == find) {
                        add(it)
                    }
                }
            }
            temp.removeAll(ret)
            Log.d("--initializer--","depth:$depthNum(id)-->[${ret.joinToString(",") { it.id }}]")
            Log.d("--initializer--","depth:$depthNum(class)-->[${ret.joinToString(",") { it.javaClass.name }}]")
            depthNum++
        }
    }

    /**
     * 并发执行初始化启动项
     *
     * @param context Android 上下文
     * @param initializerList 初始化启动项列表
     */
    private fun launchInitializers(
        scope: CoroutineScope,
        context: Application,
        mainContext:CoroutineContext,
        initializerList: List<AndroidInitializer<*>>
    ): Map<AndroidInitializer<*>, Job> {

        val jobMap = mutableMapOf<AndroidInitializer<*>, Job>()

        initializerList.forEach {
            // Jobs are created LAZY and started only once the map is complete. That way every body
            // finds its dependencies' jobs in jobMap, and no join is skipped because an entry was
            // still missing.
            jobMap[it] = scope.async(Dispatchers.Default, CoroutineStart.LAZY) {
                it.dependencies.forEach { dep ->
                    jobMap[dep]?.join() // 等待依赖完成
                }
                // Work that asks for Dispatchers.Main runs in the runBlocking context from start2
                // instead. It is executed by runBlocking's event loop on the thread that called
                // start2.
                val runCoroutineContext = when (it.dispatcher) {
                    Dispatchers.Main -> mainContext
                    else -> it.dispatcher
                }
                // The measured cost covers dispatch and create, timed after all dependencies have
                // finished.
                val startTime = System.currentTimeMillis()
                val id = "${it.id}(${it.javaClass.name})"
                val res = withContext(runCoroutineContext){
                    Log.d("--initializer--","start:$id-->thread:${Thread.currentThread().name}")
                    it.create(context)
                }
                Log.d("--initializer--", "finish:$id-->cost:${System.currentTimeMillis() - startTime}ms")
                // A null result is passed as Unit. Each dependent receives every id this
                // initializer provides, together with that result.
                it.dependents.forEach { child ->
                    (child).notifyDone(it.providedIds, res?:Unit)
                }
            }
        }
        jobMap.forEach {
            it.value.start()
        }
        return jobMap
    }

    /**
     * 启动方法
     *
     * @param context Android 上下文
     */
    fun start2(context: Application) {
        // Linking must come before the cycle check, and the cycle check before the depth logging
        // and the launch. The calling thread is blocked until the awaited initializers finish.
        runBlocking {
            val clazzList = loadInitializerClasses(context)
            val initializerList = createInitializers(clazzList)
            checkDuplicateIds(initializerList)
            linkDependencies(initializerList, indexById(initializerList))
            checkCircularDependencies(initializerList)
            logInitializerDepths(initializerList)
            val jobMap = launchInitializers(scope, context, this.coroutineContext, initializerList)
            // Only initializers with isAsync set are awaited here; the others keep running in
            // scope after start2 returns. The cast holds because every job is created by async.
            jobMap.filterKeys { it.isAsync }.forEach {
                (it.value as Deferred<*>).await()
            }

        }
    }
}
