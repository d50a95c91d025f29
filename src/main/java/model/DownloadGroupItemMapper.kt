package model

import download.DownloadGroupInfo
import download.DownloadPreviewInfo

/** The record entry of a download group. */
fun DownloadGroupInfo.toDloadGroupItem(): DownloadGroupItem = DownloadGroupItem(info)

/** The record entry of a preview (a download not yet started). */
fun DownloadPreviewInfo.toDloadGroupItem(): DownloadGroupItem = DownloadGroupItem(info)
