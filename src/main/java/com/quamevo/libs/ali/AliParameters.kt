package com.quamevo.libs.ali

/** The apps handed to the Ali store for download, by package name. */
val parameters: MutableMap<String, Parameter> = mutableMapOf()
