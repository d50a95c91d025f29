// Stands in for net.gotev:uploadservice 4.x, which no registry serves: only what the app calls.
package net.gotev.uploadservice.exceptions

/** Given to RequestObserverDelegate.onError when an upload is stopped with UploadService.stopUpload. */
class UserCancelledUploadException : Throwable("User cancelled upload")
