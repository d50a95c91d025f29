package response

/** One key and value, read from the fields that the method's KeyValueConfig names. */
data class KeyValuePair(val key: String, val value: String)
