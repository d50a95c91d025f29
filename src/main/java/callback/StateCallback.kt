/*
 * Contract for reading an integer state and applying a new one.
 */
package callback

// 抽象的状态回调
interface StateCallback {

    fun getState(): Int

    fun applyState(targetState: Int, stateParam: Int, force: Boolean, canceled: Boolean)
}
