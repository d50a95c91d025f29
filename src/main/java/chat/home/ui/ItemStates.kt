/*
 * Gives named readers and writers for the one popup state each message item holds. Every accessor
 * reads or writes the value of the state it is given, so they differ only in the name each item
 * kind calls.
 */
package chat.home.ui

import androidx.compose.runtime.MutableState

// Each message item keeps its popup in one MutableState; the slots below name it by the kind of item.

var MutableState<ItemUiState?>.itemState: ItemUiState?
    get() = value
    set(state) { value = state }

var MutableState<ItemUiState?>.postState: ItemUiState?
    get() = value
    set(state) { value = state }

/**
 * Renamed on the JVM because this extension, the two-argument function below and the itemState
 * setter would otherwise all compile to setItemState with the same parameters.
 */
@JvmName("setItemStateOf")
fun MutableState<ItemUiState?>.setItemState(state: ItemUiState?) { value = state }

@JvmName("putItemState")
fun setItemState(state: MutableState<ItemUiState?>, value: ItemUiState?) { state.value = value }

@JvmName("readItemState")
fun itemState(state: MutableState<ItemUiState?>): ItemUiState? = state.value

fun setAlbumState(state: MutableState<ItemUiState?>, value: ItemUiState?) { state.value = value }

fun albumState(state: MutableState<ItemUiState?>): ItemUiState? = state.value

fun setImageState(state: MutableState<ItemUiState?>, value: ItemUiState?) { state.value = value }

fun imageState(state: MutableState<ItemUiState?>): ItemUiState? = state.value

fun setTextState(state: MutableState<ItemUiState?>, value: ItemUiState?) { state.value = value }

fun textState(state: MutableState<ItemUiState?>): ItemUiState? = state.value
