// Stands in for jp.wasabeef.transformers:core 1.0.x, which no registry serves: only what the app calls.
package jp.wasabeef.transformers.core

import android.graphics.Bitmap

/** Draws [source] transformed into [destination]; [key] names the transformation for caches. */
abstract class Transformer {
    abstract fun key(): String

    abstract fun transform(source: Bitmap, destination: Bitmap): Bitmap
}
