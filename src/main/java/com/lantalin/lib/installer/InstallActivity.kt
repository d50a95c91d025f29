package com.lantalin.lib.installer

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * The translucent host of [InstallFragment]'s dialog. It also receives the install session's
 * result and, when the system needs the user's consent, shows the system's confirmation.
 */
class InstallActivity : FragmentActivity() {

    companion object {
        fun start(context: Context, fileList: List<String>, label: String, pkgName: String, versionCode: Long) {
            val intent = Intent(context, InstallActivity::class.java)
                .putExtra("fileList", fileList.toTypedArray())
                .putExtra("label", label)
                .putExtra("pkgName", pkgName)
                .putExtra("versionCode", versionCode)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started by a session result while no dialog is shown: only the confirmation is needed.
        if (intent.hasExtra(PackageInstaller.EXTRA_STATUS)) {
            onSessionStatus(intent)
            finish()
            return
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, InstallFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onSessionStatus(intent)
    }

    /** Success and failure are judged by the dialog when it resumes; only the consent step is acted on. */
    private fun onSessionStatus(intent: Intent) {
        if (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, 0) != PackageInstaller.STATUS_PENDING_USER_ACTION) return
        val confirm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra(Intent.EXTRA_INTENT)
        }
        confirm?.let(::startActivity)
    }
}
