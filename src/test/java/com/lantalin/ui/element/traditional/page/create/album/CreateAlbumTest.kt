package com.lantalin.ui.element.traditional.page.create.album

import android.os.Looper
import android.widget.EditText
import app.AppTest
import com.airbnb.mvrx.Mavericks
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.holder.impl.create.album.CreateAlbumArgs
import com.lantalin.ui.holder.impl.create.album.CreateAlbumVM
import contract.AlbumRepository
import contract.ApkSource
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paging.PagingParam
import router.AlbumEditRouter

@RunWith(RobolectricTestRunner::class)
class CreateAlbumTest : AppTest() {

    @Before
    fun startMavericks() {
        Mavericks.initialize(debugMode = false)
    }

    private val repo get() = GlobalContext.get().get<AlbumRepository>()

    private fun found(title: String) = runBlocking {
        repo.searchAlbum(PagingParam(1, 20, emptyList(), null), title).single().items.orEmpty()
    }

    private fun awaitUntil(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "never: $what" }
            Thread.sleep(20)
        }
    }

    private fun openEditor() = Robolectric.buildActivity(
        FragmentHostActivity::class.java,
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    ).setup()

    @Suppress("UNCHECKED_CAST")
    private fun viewModelOf(screen: Any) = (screen.javaClass.getDeclaredField("viewModel\$delegate")
        .apply { isAccessible = true }.get(screen) as Lazy<CreateAlbumVM>).value

    @Test
    fun aNewAlbumIsSavedWithItsTitleAndApps() {
        FragmentHostActivity.start(CreateAlbumFragment::class.java, CreateAlbumArgs(null))
        val controller = openEditor()
        val screen = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as BaseBindingFrag<*>
        val view = screen.requireView()
        view.findViewById<EditText>(R.id.etCreateAlbumTitle).setText("Racers")
        viewModelOf(screen).onApkSelected(TalsaTroInfo("apk-7", "", "Racer", "1.0"))
        view.findViewById<android.view.View>(R.id.btnCreateAlbumSave).performClick()
        awaitUntil("album saved") { found("Racers").isNotEmpty() }
        controller.pause().stop().destroy()
    }

    @Test
    fun editingAnAlbumLoadsItAndSavesTheNewTitle() {
        runBlocking { repo.postCreateOrUpdateAlbum(null, "Old name", "words", null, listOf(ApkSource.Remote("apk-1"))).single() }
        val id = found("Old name").single().albumId
        AlbumEditRouter.toEditAlbum(id)
        val controller = openEditor()
        val screen = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as BaseBindingFrag<*>
        val title = screen.requireView().findViewById<EditText>(R.id.etCreateAlbumTitle)
        awaitUntil("album loaded") { title.text.toString() == "Old name" }
        title.setText("New name")
        screen.requireView().findViewById<android.view.View>(R.id.btnCreateAlbumSave).performClick()
        awaitUntil("album renamed") { found("New name").map { it.albumId } == listOf(id) }
        assertEquals(emptyList<Any>(), found("Old name"))
        controller.pause().stop().destroy()
    }
}
