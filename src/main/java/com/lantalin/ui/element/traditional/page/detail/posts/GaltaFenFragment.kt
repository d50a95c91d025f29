/*
 * Shows one post from GaltaFenVM's state, rebuilt in invalidate on each state change, with its
 * replies in a child fragment below. onCreate starts the load, the share helper and the handlers
 * for reply events and request results. onViewCreated wires the buttons and, for a reviewer's
 * arguments, loads the review log and topics. The reply inputs (text, one picked app, one image)
 * live in fields until a reply is created, which clears them. Video addresses are signed once each
 * and cached in signedVideos, and each finished signing runs invalidate again so the video row
 * appears.
 */
package com.lantalin.ui.element.traditional.page.detail.posts

import androidx.activity.result.contract.ActivityResultContracts
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.lifecycleScope
import app.apk.click.ShareUseCase
import app.apk.remote.ApkRemoteApi
import app.calrerix.CalreRix
import app.posts.detail.GaltaFenState
import app.posts.detail.GaltaFenVM
import app.reply.CreateReplyEvent
import app.reply.CreateReplyViewModel
import app.square.api2.SquareRepository
import app.top.TopType
import androidx.core.os.bundleOf
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.data.entity.apk.TalsaTroInfo
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.data.entity.posts.detail.GaltaFenGroupInfo
import com.lantalin.data.entity.report.ReportArgs
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragGaltaFenBinding
import com.lantalin.ui.element.traditional.ext.loadImage
import com.lantalin.ui.element.traditional.page.chat.manage.group.ManageGroupFragment
import com.lantalin.ui.element.traditional.page.detail.posts.dialog.GaltaFenMoreDialog
import com.lantalin.ui.element.traditional.page.detail.posts.item.GaltaFenAlbumModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.GaltaFenGroupModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.GaltaFenImageModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.GaltaFenTimeModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.RvItemPostsReplySelectApkModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.TopicModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.VideoModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.course.CourseDetailAlbumModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.course.CourseDetailApkModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.course.CourseDetailGroupModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.course.CourseDetailImageModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.course.CourseDetailPostsModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.course.CourseDetailTextModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.course.CourseDetailTitleModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.course.CourseDetailUserModel
import com.lantalin.ui.element.traditional.page.detail.posts.item.course.CourseDetailVideoModel
import com.lantalin.ui.element.traditional.page.detail.posts.reply.GaltaFenReplyFrag
import com.lantalin.ui.element.traditional.page.dialog.share.text.ShareTextDialog
import com.lantalin.ui.holder.impl.apk.share.ShareTextVM
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import com.lantalin.ui.holder.impl.share.Share2ImVM
import com.lxj.xpopup.XPopup
import evdavan.VerifyGaltaFenLogModel
import entity.PostsDetailContent
import evdavan.VerifyGaltaFenTopicModel
import helper.ErrorToast
import helper.ImagePreviewer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.PostsDetailNavigator
import org.koin.core.context.GlobalContext
import paging.PagingParam
import player.prepare.VideoPrepareInfo
import router.AlbumRouter
import router.ApkDetailRouter
import router.ChatRouter
import router.PersonalRouter
import router.ReportRouter
import route.UserRoute
import square.api.SquareApi
import verify.VerifyPostsStatus

/** A post's page: its writer (a tap opens their page), a course's title, author and items (texts, images, videos, apps, albums, posts, groups), the post and its images and video, when it was written, its topics and album, its like, its more list (pin, hide, delete, report, share), its group, its replies and a box to reply to it, naming an app the box's app search finds. */
class GaltaFenFragment : BaseBindingFrag<FragGaltaFenBinding>() {

    /**
     * These are either normal or reviewer (Verify) arguments; in every case id is the post's id
     * used in each request.
     */
    private val args: GaltaFenArgs by args()

    override val layoutId: Int get() = R.layout.frag_galta_fen

    override val viewBinding: FragGaltaFenBinding by FragmentViewBindingDelegate(FragGaltaFenBinding::class.java, this)

    /**
     * A fragment-scoped Mavericks view model holding the post and the results of its delete, hide
     * and pin requests.
     */
    val viewModel: GaltaFenVM by fragmentViewModel()

    /**
     * This and the next two are looked up in Koin's global context on first use, not at
     * construction.
     */
    private val verifyRepository: SquareApi by lazy { GlobalContext.get().get() }

    private val squareRepository: SquareRepository by lazy { GlobalContext.get().get() }

    private val apkApi: ApkRemoteApi by lazy { GlobalContext.get().get() }

    /** Each video address of the post (its own, its course's) and, once the app's signer has signed it, the signed one that the player is handed. */
    private val signedVideos = mutableMapOf<String, String?>()

    /** The apps the reply box's app search found, and the one picked for the reply to name (sent as its app). */
    private var replyApks = emptyList<TalsaTroInfo>()
    /**
     * Null when the reply names no app; its id, or null, is sent with the reply.
     */
    private var replyApk: TalsaTroInfo? = null

    /** The image picked for the reply; its upload starts once picked ([CreateReplyViewModel.plusImage]). */
    private var replyImage: Uri? = null
    /**
     * A reply holds only one image. A new pick removes the earlier one from the reply view model
     * before adding the new uri, and a cancelled pick keeps the earlier one.
     */
    private val pickReplyImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            replyImage?.let(createReplyViewModel::minusImage)
            replyImage = uri
            createReplyViewModel.plusImage(uri)
            // A created reply resets this text.
            viewBinding.btnGaltaFenReplyImage.setText(R.string.string_galta_fen_reply_image_picked)
        }
    }

    /** The square's topics a reviewer can give the post, and those picked; a pass or refusal sends the picked ones. */
    private var verifyTopics = emptyList<KeyValue>()
    /**
     * A set, so a topic is picked at most once; showVerifyTopics toggles entries on tap.
     */
    private val pickedTopics = mutableSetOf<KeyValue>()

    private val createReplyViewModel: CreateReplyViewModel by fragmentViewModel()

    private val shareTextVM: ShareTextVM by fragmentViewModel()

    private val share2ImVM: Share2ImVM by fragmentViewModel()

    private lateinit var shareUseCase: ShareUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading in onCreate happens once per fragment, not again when only the view is
        // recreated.
        viewModel.refresh()
        shareUseCase = ShareUseCase(this, shareTextVM, share2ImVM) { result ->
            XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(ShareTextDialog(this, share2ImVM, result)).show()
        }.bindLoad(this).bindShare2Im(this)
        // Collected on the fragment's scope for its whole life.
        createReplyViewModel.getState()
            .onEach { event ->
                when (event) {
                    // A created reply clears every reply input: the text, the app, the image and
                    // the app results.
                    CreateReplyEvent.TopReplyCreated -> {
                        viewBinding.etGaltaFenReply.text = null
                        replyApk = null
                        replyImage = null
                        viewBinding.btnGaltaFenReplyImage.setText(R.string.string_galta_fen_reply_image)
                        replyApks = emptyList()
                        showReplyApks()
                        ToastUtils.showShort(R.string.string_galta_fen_replied)
                    }
                    is CreateReplyEvent.ShowEmptyError -> ToastUtils.showShort(R.string.string_galta_fen_reply_empty)
                    is CreateReplyEvent.ShowSensitiveError -> ToastUtils.showShort(R.string.string_galta_fen_reply_sensitive)
                    CreateReplyEvent.ImageUploadFailed -> ToastUtils.showShort(R.string.string_common_image_uload_fail)
                    // Nothing is shown while publishing.
                    CreateReplyEvent.Publishing -> Unit
                }
            }
            .launchIn(lifecycleScope)
        // A post that can't be loaded (gone, or never there) tells why.
        viewModel.onAsync(GaltaFenState::galtaFen, uniqueOnly(), onFail = { ErrorToast.show(it, this@GaltaFenFragment) })
        // uniqueOnly() delivers each result once, so a delete outcome is not handled again when
        // the view is rebuilt.
        viewModel.onAsync(GaltaFenState::deleteRequest, uniqueOnly(), onFail = {
            ErrorToast.show(it, this@GaltaFenFragment, R.string.string_common_delete_failed)
        }) {
            // A deleted post has nothing left to show.
            ToastUtils.showShort(R.string.string_common_delete_success)
            closePage()
        }
        // Hide and pin failures show a toast; success has no handler here.
        viewModel.onAsync(GaltaFenState::hideRequest, uniqueOnly(), onFail = { ErrorToast.show(it, this@GaltaFenFragment) })
        viewModel.onAsync(GaltaFenState::topSquareRequest, uniqueOnly(), onFail = { ErrorToast.show(it, this@GaltaFenFragment) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The replies sit under the post, as a child sharing this page's view models.
        if (childFragmentManager.findFragmentById(R.id.flGaltaFenReply) == null) {
            // The child is added only when none is present, because after recreation the child
            // fragment manager already holds it. commitNow makes it present at once.
            childFragmentManager.beginTransaction()
                .replace(R.id.flGaltaFenReply, GaltaFenReplyFrag().apply { arguments = bundleOf(Mavericks.KEY_ARG to args.id) })
                .commitNow()
        }
        // The images scroll sideways; the info list is vertical.
        viewBinding.rvGaltaFenImage.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewBinding.rvGaltaFenInfo.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.llGaltaFenAuthor.setOnClickListener {
            // Reads the post at tap time, so a tap does nothing before the post loads.
            withState(viewModel) { it.postsInfo() }?.userId?.let { UserRoute.open(it) }
        }
        // The button's text follows the post state in invalidate.
        viewBinding.btnGaltaFenLike.setOnClickListener { viewModel.toggleLike() }
        viewBinding.btnGaltaFenMore.setOnClickListener { showMore() }
        viewBinding.btnGaltaFenReplySend.setOnClickListener {
            // The app id and image uri are null when none is picked.
            createReplyViewModel.createToReply(args.id, viewBinding.etGaltaFenReply.text.toString(), replyApk?.id, replyImage)
        }
        viewBinding.btnGaltaFenReplyApk.setOnClickListener { searchReplyApks() }
        viewBinding.btnGaltaFenReplyImage.setOnClickListener { pickReplyImage.launch("image/*") }
        // Only a reviewer's page shows and loads the review log, the topics and the pass and
        // refuse buttons.
        if (args is GaltaFenArgs.Verify) {
            viewBinding.rvGaltaFenVerify.layoutManager = LinearLayoutManager(requireContext())
            viewBinding.rvGaltaFenVerifyTopic.layoutManager = LinearLayoutManager(requireContext())
            viewBinding.rvGaltaFenVerify.visibility = View.VISIBLE
            viewBinding.rvGaltaFenVerifyTopic.visibility = View.VISIBLE
            viewBinding.llGaltaFenVerify.visibility = View.VISIBLE
            viewBinding.btnGaltaFenVerifyPass.setOnClickListener { review(VerifyPostsStatus.Passed) }
            viewBinding.btnGaltaFenVerifyRefuse.setOnClickListener { review(VerifyPostsStatus.Rejected) }
            loadReviewLog()
            loadVerifyTopics()
        }
    }

    /**
     * Mavericks calls this on state changes, and signedVideo calls it too; each run rebuilds every
     * list from the current post.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val posts = state.postsInfo()
        viewBinding.ivGaltaFenAvatar.loadImage(posts?.avatar)
        viewBinding.tvGaltaFenNickname.text = posts?.nickname
        viewBinding.tvGaltaFenContent.text = posts?.content
        val images = posts?.images.orEmpty()
        // The index counts from one, so the second of three images shows 2/3.
        viewBinding.rvGaltaFenImage.setModels(images.mapIndexed { index, image ->
            GaltaFenImageModel().setStringId("image$index").setImage(image).setIndex("${index + 1}/${images.size}")
                .setClick { model, _, clicked, _ -> if (clicked is ImageView) ImagePreviewer.show(clicked, model.image) }
        })
        // Rows come in this order: course rows, video, time, topics, album; each kind is skipped
        // when the post lacks it.
        viewBinding.rvGaltaFenInfo.setModels(buildList<EpoxyModel<*>> {
            posts?.course?.let { addAll(courseModels(it)) }
            posts?.video?.let { video ->
                signedVideo(video.url)?.let { add(VideoModel().setKey("video").setInfo(video).setPrepareInfo(VideoPrepareInfo(it))) }
            }
            // A time of zero or less shows no time row.
            posts?.time?.takeIf { it > 0 }?.let { add(GaltaFenTimeModel().setKey("time").setInfo(it)) }
            // Topic keys follow their index: topic0, topic1, and so on.
            posts?.topics.orEmpty().forEachIndexed { index, topic -> add(TopicModel().setKey("topic$index").setInfo(topic)) }
            posts?.album?.let { album ->
                add(GaltaFenAlbumModel().setKey("album").setInfo(album)
                    .setClickListener { _, _, _, _ -> AlbumRouter.openAlbum(album.albumId, "", album.title, null, null) })
            }
        })
        viewBinding.btnGaltaFenLike.setText(if (posts?.isLiked == true) R.string.string_galta_fen_liked else R.string.string_galta_fen_like)
        // A group shows only when hasGroup is true; otherwise the list is empty.
        val group = posts?.groupInfo?.takeIf { it.hasGroup }
        viewBinding.rvGaltaFenGroup.setModels(listOfNotNull(group?.let { info ->
            GaltaFenGroupModel().setStringId("group").setInfo(info).setBtnClick { _, _, _, _ -> openGroup(info) }
        }))
    }

    /** The video's [url] as the media client signs CDN addresses; null until signed, when (after this showing) the post is shown again with it. */
    private fun signedVideo(url: String): String? = if (url in signedVideos) signedVideos[url] else null.also {
        // Marks the url as pending, so later calls return null without starting a second signing.
        signedVideos[url] = null
        // Dispatchers.Main posts the work instead of running it at once, so signing starts after
        // the current invalidate has returned.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Uses the first registered signer that claims the url; a failed lookup counts as no
            // signer.
            val signer = runCatching { GlobalContext.get().getAll<CalreRix>().firstOrNull { it.needsSigning(url) } }.getOrNull()
            // With no signer, a failed signing or a null result, the raw url is stored. Example:
            // the first call for X stores X as null and returns null; once signing yields Y, X
            // maps to Y and invalidate adds the row with Y.
            signedVideos[url] = runCatching { signer?.signUrl(url) }.getOrNull() ?: url
            invalidate()
        }
    }

    /** A course's rows: its title, its author (opening their page), then its items in order, each opening what it links to. */
    private fun courseModels(course: PostsDetailContent): List<EpoxyModel<*>> = listOf<EpoxyModel<*>>(
        CourseDetailTitleModel().setIdKey("courseTitle").setInfo(course.title),
        CourseDetailUserModel().setIdKeys("courseUser").setInfo(course.user)
            .setClickListener { _, _, _, _ -> PersonalRouter.toPersonal(course.user.userId) },
    ) + course.items.mapIndexedNotNull { index, item ->
        val key = "course$index"
        // Keys follow each item's index in the course, so they stay the same across rebuilds. A
        // video item gives null, which is dropped, until it is signed.
        when (item) {
            is PostsDetailContent.Item.Text -> CourseDetailTextModel().setIdKeys(key).setTextInfo(item.text)
            is PostsDetailContent.Item.Image -> CourseDetailImageModel().setStringIds(key).setInfo(item)
                .setClickListener { _, view, _, _ -> ImagePreviewer.show(view.viewBinding.ivRvItemCourseDetailImageImage, item.image) }
            is PostsDetailContent.Item.Video -> signedVideo(item.video.url)?.let { CourseDetailVideoModel().idWithKeys(key).setInfo(item.video).setPrepareInfo(VideoPrepareInfo(it)) }
            is PostsDetailContent.Item.Apk -> CourseDetailApkModel().setStringIds(key).setInfo(item.apk)
                .setClickListener { _, _, _, _ -> ApkDetailRouter.toApkDetail(item.apk.apkId, item.apk.label, null, null) }
            is PostsDetailContent.Item.Album -> CourseDetailAlbumModel().setStringIds(key).setInfo(item.album)
                .setClickListener { _, _, _, _ -> AlbumRouter.openAlbum(item.album.albumId, "", item.album.title, null, null) }
            is PostsDetailContent.Item.Posts -> CourseDetailPostsModel().setIdKeys(key).setInfo(item.posts)
                .setClickListener { _, _, _, _ -> PostsDetailNavigator.navigate(GaltaFenArgs.Normal(item.posts.id)) }
            is PostsDetailContent.Item.Group -> CourseDetailGroupModel().setStringIds(key).setInfo(item.group)
                .setClickListener { _, _, _, _ -> openGroup(item.group) }
        }
    }

    /** The post's more list: pin it to the square or unpin it, hide it or show it again, delete it, report it, share it. */
    private fun showMore() {
        // Nothing opens before the post has loaded.
        val posts = withState(viewModel) { it.postsInfo() } ?: return
        val pinned = posts.topType == TopType.Top
        val options: List<Pair<Int, () -> Unit>> = listOf(
            (if (pinned) R.string.string_posts_reply_untop else R.string.string_posts_reply_top) to {
                // A pinned post is unpinned (None); any other post is pinned (Top).
                viewModel.toggleTopPosts2Square(if (pinned) TopType.None else TopType.Top)
            },
            (if (posts.isHidden) R.string.string_galta_fen_unhide else R.string.string_galta_fen_hide) to {
                viewModel.toggleHideCurPosts(posts.isHidden)
            },
            R.string.string_posts_reply_delete to { viewModel.deleteCurPosts() },
            R.string.string_common_report to { ReportRouter.toReport(ReportArgs.Posts(args.id)) },
            R.string.string_common_share to { shareUseCase.sharePosts(args.id) },
        )
        // Each option pairs a label with its action, and the dialog receives both.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(GaltaFenMoreDialog(requireContext(), options))
            .show()
    }

    /** A member goes to the group's chat; anyone else to the group's page, to join it. */
    private fun openGroup(info: GaltaFenGroupInfo) {
        viewLifecycleOwner.lifecycleScope.launch {
            // selectSession suspends; a non-null session means the user already has the group's
            // chat.
            val session = viewModel.selectSession(info)
            if (session != null) ChatRouter.toChat(session)
            else FragmentHostActivity.start(ManageGroupFragment::class.java, ManageGroupArgs.Posts(info.groupId, info.groupType, null))
        }
    }

    /** A reviewer's page ([GaltaFenArgs.Verify]) lists the post's review log: who did what, when. */
    private fun loadReviewLog() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the whole log list; errors show a toast.
            verifyRepository.loadVerifyGaltaFen(args.id).catch { ErrorToast.show(it, this@GaltaFenFragment) }.collect { detail ->
                viewBinding.rvGaltaFenVerify.setModels(detail.logs.map { VerifyGaltaFenLogModel().withKey(it.id).setRecord(it) })
            }
        }
    }

    /** The square's topics, each a tap away from being picked for the post or dropped again. */
    private fun loadVerifyTopics() {
        viewLifecycleOwner.lifecycleScope.launch {
            squareRepository.getTopics().catch { ErrorToast.show(it, this@GaltaFenFragment) }.collect { topics ->
                verifyTopics = topics
                showVerifyTopics()
            }
        }
    }

    /**
     * Rebuilds every topic row from verifyTopics, marking those in pickedTopics.
     */
    private fun showVerifyTopics() {
        viewBinding.rvGaltaFenVerifyTopic.setModels(verifyTopics.map { topic ->
            VerifyGaltaFenTopicModel().withKey(topic.key).setTopic(topic).setSelected(topic in pickedTopics)
                .setClickListener { _, _, _, _ ->
                    if (!pickedTopics.remove(topic)) pickedTopics += topic
                    showVerifyTopics()
                }
        })
    }

    /** Passes or refuses the post with the picked topics; the log then shows the new step. */
    private fun review(status: VerifyPostsStatus) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Picked topics are sent in the square's list order; a picked topic missing from
            // verifyTopics is not sent. Each successful emission reloads the log.
            verifyRepository.postVerifyPostsStatus(args.id, status, verifyTopics.filter { it in pickedTopics })
                .catch { ToastUtils.showShort(R.string.string_common_save_failed) }
                .collect { loadReviewLog() }
        }
    }

    /** Finds the apps named by the words of the reply box's app search. */
    private fun searchReplyApks() {
        val words = viewBinding.etGaltaFenReplyApk.text.toString()
        // Blank words start no search and keep the old results.
        if (words.isBlank()) return
        viewLifecycleOwner.lifecycleScope.launch {
            // Asks for the first page of matches, and the results replace the earlier ones.
            apkApi.talsaTro(PagingParam(1, 20, emptyList(), null), words, null, null)
                .catch { ErrorToast.show(it, this@GaltaFenFragment) }
                .collect { page ->
                    replyApks = page.items.orEmpty()
                    showReplyApks()
                }
        }
    }

    /** The app the reply names, its button dropping it; with none picked, the apps found, each button picking one. */
    private fun showReplyApks() {
        // Captured once, so every button toggles from the state at this rendering. Example: with
        // results A, B and C, tapping B shows only B, and tapping B again shows A, B and C.
        val picked = replyApk
        viewBinding.rvGaltaFenReplyApk.setModels((picked?.let { listOf(it) } ?: replyApks).map { info ->
            RvItemPostsReplySelectApkModel().setIdText(info.id).setInfo(info).setBtnClick { _, _, _, _ ->
                replyApk = if (picked == null) info else null
                showReplyApks()
            }
        })
    }

    /** Loads the post again. */
    fun refresh() = viewModel.refresh()
}
