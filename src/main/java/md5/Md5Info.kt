package md5

/** What the server knows of a file by its md5 (Md5RemoteApi). */
class Md5Info
