/*
 * Writes a package's files into one PackageInstaller session, commits it and reports progress
 * through the shared InstallFragment.stateHolder. install sets Installing(Writing) and creates a
 * full-install session for pkgName. It passes each file to write, which sends .apk data into the
 * session and .obb data to the package's obb folder, and opens .xapk archives to do the same for
 * their entries. The commit hands the session to the system with an IntentSender aimed at
 * InstallActivity; any exception on the way ends in Failed.
 */
package com.lantalin.lib.installer

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.os.Build
import net.lingala.zip4j.ZipFile
import java.io.File
import java.io.InputStream

/**
 * Installs a package's files through a PackageInstaller session: each .apk (also those inside an
 * .xapk) is written into the session, each .obb goes to the package's obb folder; then the session
 * is committed and the system asks the user. Reports through [InstallFragment.stateHolder].
 */
class Installer {

    fun install(context: Context, pkgName: String, files: List<File>) {
        val state = InstallFragment.stateHolder
        // Set before the session exists, so the dialog shows the writing step at once; a failure
        // right after replaces it with Failed.
        state.value = InstallState.Installing(InstallState.Installing.Step.Writing)
        try {
            val packageInstaller = context.packageManager.packageInstaller
            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            params.setAppPackageName(pkgName)
            val sessionId = packageInstaller.createSession(params)
            packageInstaller.openSession(sessionId).use { session ->
                try {
                    // Files are written in list order; the first exception stops the rest.
                    files.forEach { write(context, pkgName, session, it) }
                } catch (e: Exception) {
                    // Discards what was staged, then rethrows so the outer catch reports Failed;
                    // .obb files already copied stay on disk, since they never went through the
                    // session.
                    session.abandon()
                    throw e
                }
                // commit returns at once and the system's answer arrives later through the
                // IntentSender, so Finished(true) below means committed, not installed.
                session.commit(statusReceiver(context, sessionId))
            }
            state.value = InstallState.Installing(InstallState.Installing.Step.Finished(true))
        } catch (e: Exception) {
            e.printStackTrace()
            state.value = InstallState.Failed
        }
    }

    private fun write(context: Context, pkgName: String, session: PackageInstaller.Session, file: File) {
        // The match is case-sensitive and any other extension is skipped without error, so
        // "App.APK" writes nothing.
        when (file.extension) {
            "apk" -> file.inputStream().use { writeApk(session, file.name, file.length(), it) }
            "obb" -> file.inputStream().use { copyObb(context, pkgName, file.name, it) }
            "xapk" -> ZipFile(file).use { zip ->
                zip.fileHeaders.filter { !it.isDirectory }.forEach { header ->
                    val name = header.fileName.substringAfterLast('/')
                    when {
                        name.endsWith(".apk") -> zip.getInputStream(header).use { writeApk(session, name, header.uncompressedSize, it) }
                        name.endsWith(".obb") -> zip.getInputStream(header).use { copyObb(context, pkgName, name, it) }
                    }
                }
            }
        }
    }

    private fun writeApk(session: PackageInstaller.Session, name: String, size: Long, input: InputStream) {
        // Offset 0 and the known length size the entry in the session; fsync flushes it to disk
        // before the stream closes and the session is committed.
        session.openWrite(name, 0, size).use { out ->
            input.copyTo(out)
            session.fsync(out)
        }
    }

    /** The folder InstallFragment removes again when the package ends up not installed. */
    private fun copyObb(context: Context, pkgName: String, name: String, input: InputStream) {
        val dir = File(context.obbDir?.parent, pkgName).apply { mkdirs() }
        File(dir, name).outputStream().use { input.copyTo(it) }
    }

    /** The session's result comes back to [InstallActivity], which shows the system's confirmation. */
    private fun statusReceiver(context: Context, sessionId: Int): IntentSender {
        val intent = Intent(context, InstallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // From Android 12 a PendingIntent must declare its mutability; mutable lets the system add
        // the session's status extras to the intent.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
        // Using sessionId as the request code gives each session its own PendingIntent.
        return PendingIntent.getActivity(context, sessionId, intent, flags).intentSender
    }
}
