/*
 * Builds a home screen of feature rows, a storage usage summary and a three-column grid of
 * file-type entries. onActivityCreated runs after onCreateView has inflated the layout, so every
 * getView lookup finds its child. It fills four rows through bindItem, each with its own click
 * action, then reads block counts of external storage and the system root with StatFs to show used
 * versus total bytes as text and as a percentage bar. Last, it attaches FileTypeAdapter to the
 * grid and launches LoadStorageAction in the fragment's lifecycle scope.
 */
package com.daldevel.newclean.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldevel.commonlib.Constants;
import com.daldevel.newclean.R;
import com.daldevel.newclean.adapter.FileTypeAdapter;

import app.clean.ui.FileSizeFormatter;
import app.clean.listeners.CleaningClickAction;
import app.clean.ui.listeners.LoadStorageAction;
import app.clean.listeners.NotificationCleanClickAction;
import app.clean.listeners.OpenAppManagerClickAction;
import app.clean.listeners.RewardClickAction;

import app.clean.ui.model.TypeItem;
import kotlinx.coroutines.BuildersKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommonFragment extends BaseFragment {
    /**
     * Five fixed file-type entries, each an icon resource and a title string resource; list order
     * is the grid order.
     */
    @NotNull
    public static final List<TypeItem> ITEMS = CollectionsKt.listOf(new TypeItem[]{
            new TypeItem(R.mipmap.ic_tupian2es2, R.string.common_pic_title),
            new TypeItem(R.mipmap.ic_shipin3w, R.string.common_video_title),
            new TypeItem(R.mipmap.ic_yinpin2dd, R.string.common_audio_title),
            new TypeItem(R.mipmap.ic_wendang2sdi, R.string.common_doc_title),
            new TypeItem(R.mipmap.ic_qitaq3ed, R.string.common_other_title)
    });
    public long lastTime;
    @NotNull
    public FileTypeAdapter adapter = new FileTypeAdapter(ITEMS);

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing a null parent leaves the view unattached; the fragment manager adds the returned
        // view to its container.
        return layoutInflater.inflate(R.layout.fragment_common_layout, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
//        常用功能入口，分别是手机加速、软件管理、视频红包、通知清理。其中软件管理只有打开特定开关才显示，视频红包默认隐藏。
        super.onActivityCreated(savedInstanceState);
        View speedItem = getView() == null ? null : getView().findViewById(R.id.common_fragment_item_speed);
        // Throws with the id name when the layout lacks this child, so a broken layout fails here
        // rather than inside bindItem.
        Intrinsics.checkNotNullExpressionValue(speedItem, "common_fragment_item_speed");
        // Mask 240 is 0x10|0x20|0x40|0x80, so the 0, null, 0 and ZERO arguments are all replaced:
        // default arrow image, empty button text (text hidden, image shown), gray subtitle and
        // VISIBLE.
        bindItem(this, speedItem, R.mipmap.ic_shoujijiasu233, getString(R.string.phone_speed), getString(R.string.too_many_memory), 0, null, 0, ZERO, new CleaningClickAction(this), 240, null);

        View softItem = getView() == null ? null : getView().findViewById(R.id.common_fragment_item_soft);
        Intrinsics.checkNotNullExpressionValue(softItem, "common_fragment_item_soft");
        // Mask 112 is 0x10|0x20|0x40 without 0x80, so the visibility argument is kept: visible when
        // the limit flag is set, gone otherwise.
        bindItem(this, softItem, R.drawable.ic_ruanjianguanli2ee, getString(R.string.soft_manager), getString(R.string.batch_uninstall_soft), 0, null, 0, Constants.INSTANCE.getYD_INSIDE_FUNCTION_LIMIT() ? View.VISIBLE : View.GONE, new OpenAppManagerClickAction(this), 112, null);

        View videoItem = getView() == null ? null : getView().findViewById(R.id.common_fragment_item_video);
        Intrinsics.checkNotNullExpressionValue(videoItem, "common_fragment_item_video");
        // Mask 112 keeps the View.GONE visibility, so this item is always hidden.
        bindItem(this, videoItem, R.mipmap.ic_shiplinghonbe7, getString(R.string.video_redpack_main_title), getString(R.string.video_redpack_sub_title), 0, null, 0, View.GONE, new RewardClickAction(this), 112, null);

        View notificationItem = getView() == null ? null : getView().findViewById(R.id.common_fragment_item_notification_clean);
        Intrinsics.checkNotNullExpressionValue(notificationItem, "common_fragment_item_notification_clean");
        // Uses the same mask 240 as the speed row, so it is always visible.
        bindItem(this, notificationItem, R.mipmap.ic_tongzhilan87, getString(R.string.notify_clean), getString(R.string.far_away_trouble), 0, null, 0, ZERO, new NotificationCleanClickAction(this), 240, null);

        final String sdcardDir = Environment.getExternalStorageDirectory().getPath();
        final String romDir = Environment.getRootDirectory().getPath();
        // Each StatFs reads its partition's block counts when it is built, so the numbers below
        // are a snapshot of this moment.
        StatFs sf = new StatFs(sdcardDir);
        StatFs sf1 = new StatFs(romDir);
        // Each partition counts in its own block size.
        long blockSize = sf.getBlockSizeLong();
        long blockSize1 = sf1.getBlockSizeLong();
        // Sums external storage and the system partition, for example 1000 blocks of 4096 bytes
        // and 200 of 1024 give 4300800 bytes.
        final long totalByte = sf.getBlockCountLong() * blockSize + sf1.getBlockCountLong() * blockSize1;    //总空间字节数
        // Available blocks are counted per partition in the same way, so used bytes are total
        // minus available across both.
        final long usableByte =  sf.getAvailableBlocksLong() * blockSize + sf1.getAvailableBlocksLong() * blockSize1;   //可用空间字节数
        final long usedByte = totalByte - usableByte;
        String usedSize = FileSizeFormatter.formatSize(usedByte);
        String totalSize = FileSizeFormatter.formatSize(totalByte);
        View storageTotal = getView() == null ? null : getView().findViewById(R.id.storage_total);
        ((TextView) storageTotal).setText(getString(R.string.storage_total_text, usedSize, totalSize));

        View storageBar = getView() == null ? null : getView().findViewById(R.id.storage_bar);
        ((ProgressBar) storageBar).setProgress((int) (usedByte * 100 / totalByte));


        // Three spans, so the five ITEMS lay out as a row of three and a row of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        View rv = getView() == null ? null : getView().findViewById(R.id.common_fragment_rv);
        ((RecyclerView) rv).setLayoutManager(layoutManager);
        View cleanFragmentRv = getView() == null ? null : getView().findViewById(R.id.common_fragment_rv);
        ((RecyclerView) cleanFragmentRv).setAdapter(this.adapter);

        // lifecycleScope runs on the main dispatcher and cancels the job when the fragment's
        // lifecycle is destroyed, so LoadStorageAction cannot outlive the fragment.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadStorageAction(this));

    }

}
