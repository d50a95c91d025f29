package com.lantalin.ui.element.traditional.base

/** The name some screens give [BasePagingFragment]. */
typealias BasePagingFragment1<VB, VM, S, T> = BasePagingFragment<VB, VM, S, T>
