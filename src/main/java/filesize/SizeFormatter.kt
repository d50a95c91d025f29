package filesize

import com.blankj.utilcode.util.ConvertUtils

/** A byte count as a readable size ("1.5MB"). */
object SizeFormatter {
    fun format(size: Long): String = ConvertUtils.byte2FitMemorySize(size)
}
