/*
 * Holds composable lambdas as fields of one object, so each lambda is built once and the same
 * instance is returned wherever its field is read. The fields fall into three repeating shapes.
 * One passes a click callback to AsyncContent with a fill-max-size modifier. One passes a Boolean
 * to AsyncState. One passes a Boolean, a Throwable and a click callback, in that order, to
 * AsyncError. Fields of the same shape behave identically, and only their names tell them apart.
 */
package com.lantalin.ui.element.compose.common.ext

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * These suppressions silence naming inspections for the hyphenated backtick field names.
 */
@Suppress("EnumEntryName", "LocalVariableName", "ClassName")
object AsyncExtSingletons {
  /**
   * Passes the callback as the named onClick argument along with Modifier.fillMaxSize(), so
   * callers cannot supply a modifier of their own.
   */
  val `lambda-1`:
      @[Composable]
      ((onClick: () -> Unit) -> Unit) =
      @Composable { onClick -> AsyncContent(Modifier.fillMaxSize(), onClick = onClick) }
  /**
   * Forwards its Boolean unchanged as the only argument to AsyncState.
   */
  val `lambda-2`:
      @[Composable]
      ((into: Boolean) -> Unit) =
      @Composable { into -> AsyncState(into) }
  /**
   * Arguments reach AsyncError positionally, in the order the lambda receives them, so the
   * Throwable named onReload goes in second; reordering these parameters would change what
   * AsyncError receives.
   */
  val `lambda-3`:
      @[Composable]
      ((async: Boolean, onReload: Throwable, onClick: () -> Unit) -> Unit) =
      @Composable { async, onReload, onClick -> AsyncError(async, onReload, onClick) }
  val `lambda-4`:
      @[Composable]
      ((onClick: () -> Unit) -> Unit) =
      @Composable { onClick -> AsyncContent(Modifier.fillMaxSize(), onClick = onClick) }
  val `lambda-5`:
      @[Composable]
      ((into: Boolean) -> Unit) =
      @Composable { into -> AsyncState(into) }
  val `lambda-6`:
      @[Composable]
      ((async: Boolean, onReload: Throwable, onClick: () -> Unit) -> Unit) =
      @Composable { async, onReload, onClick -> AsyncError(async, onReload, onClick) }
  val `lambda-7`:
      @[Composable]
      ((onClick: () -> Unit) -> Unit) =
      @Composable { onClick -> AsyncContent(Modifier.fillMaxSize(), onClick = onClick) }
  val `lambda-8`:
      @[Composable]
      ((into: Boolean) -> Unit) =
      @Composable { into -> AsyncState(into) }
  val `lambda-9`:
      @[Composable]
      ((async: Boolean, onReload: Throwable, onClick: () -> Unit) -> Unit) =
      @Composable { async, onReload, onClick -> AsyncError(async, onReload, onClick) }
  val `lambda-10`:
      @[Composable]
      ((onClick: () -> Unit) -> Unit) =
      @Composable { onClick -> AsyncContent(Modifier.fillMaxSize(), onClick = onClick) }
  val `lambda-11`:
      @[Composable]
      ((into: Boolean) -> Unit) =
      @Composable { into -> AsyncState(into) }
  val `lambda-12`:
      @[Composable]
      ((async: Boolean, onReload: Throwable, onClick: () -> Unit) -> Unit) =
      @Composable { async, onReload, onClick -> AsyncError(async, onReload, onClick) }
  val `lambda-13`:
      @[Composable]
      ((onClick: () -> Unit) -> Unit) =
      @Composable { onClick -> AsyncContent(Modifier.fillMaxSize(), onClick = onClick) }
  val `lambda-14`:
      @[Composable]
      ((into: Boolean) -> Unit) =
      @Composable { into -> AsyncState(into) }
  val `lambda-15`:
      @[Composable]
      ((async: Boolean, onReload: Throwable, onClick: () -> Unit) -> Unit) =
      @Composable { async, onReload, onClick -> AsyncError(async, onReload, onClick) }
  val `lambda-16`:
      @[Composable]
      ((onClick: () -> Unit) -> Unit) =
      @Composable { onClick -> AsyncContent(Modifier.fillMaxSize(), onClick = onClick) }
  val `lambda-17`:
      @[Composable]
      ((into: Boolean) -> Unit) =
      @Composable { into -> AsyncState(into) }
  val `lambda-18`:
      @[Composable]
      ((async: Boolean, onReload: Throwable, onClick: () -> Unit) -> Unit) =
      @Composable { async, onReload, onClick -> AsyncError(async, onReload, onClick) }
  /**
   * From this field on, the content shape no longer appears, and state and error lambdas
   * alternate.
   */
  val `lambda-19`:
      @[Composable]
      ((into: Boolean) -> Unit) =
      @Composable { into -> AsyncState(into) }
  val `lambda-20`:
      @[Composable]
      ((async: Boolean, onReload: Throwable, onClick: () -> Unit) -> Unit) =
      @Composable { async, onReload, onClick -> AsyncError(async, onReload, onClick) }
  val `lambda-21`:
      @[Composable]
      ((into: Boolean) -> Unit) =
      @Composable { into -> AsyncState(into) }
  val `lambda-22`:
      @[Composable]
      ((async: Boolean, onReload: Throwable, onClick: () -> Unit) -> Unit) =
      @Composable { async, onReload, onClick -> AsyncError(async, onReload, onClick) }
  /**
   * Unlike the other state lambdas, this one takes no parameter and always passes true, so it fits
   * where a composable with no input is expected.
   */
  val `lambda-23`:
      @[Composable]
      (() -> Unit) =
      @Composable { AsyncState(true) }
}
