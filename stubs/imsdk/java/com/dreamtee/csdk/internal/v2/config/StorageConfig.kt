// Stand-in for the IM SDK com.dreamtee.csdk (served by no registry): only the members the app calls.
package com.dreamtee.csdk.internal.v2.config

class StorageConfig(val storage: Storage)
