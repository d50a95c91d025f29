package com.lantalin.ui.element.traditional.web

import image.ImageVM

/** The object a web page reaches as imageFun; no page in the tree calls any method of it. */
class ImageJsInterface(imageVM: ImageVM, selectImageBlock: () -> Unit)
