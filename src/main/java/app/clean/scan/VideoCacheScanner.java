/*
 * Scans a fixed table of video-cache folders under external storage and groups the files it finds
 * by an app label. start builds a map from folder path to label and walks each existing folder
 * with scanDirectory. It merges the results into filesBySource, which callers can read once the
 * scan ends. Each file is reported through sendMessage with code 2 as soon as it is found, and the
 * finished map is sent once with code 0. A stop, seen through the inherited running flag, ends the
 * walk before that final report.
 */
package app.clean.scan;

import android.content.Context;
import android.os.Environment;

import com.daldevel.clean.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VideoCacheScanner extends CacheScanner {
    /**
     * Maps each label to the files found for it across all of its folders. Only labels with at
     * least one file get an entry. start never clears this map, so calling start again on the same
     * instance appends to the lists from the earlier run.
     */
    public HashMap<String, ArrayList<FileInfo>> filesBySource = new HashMap<>();

    public VideoCacheScanner(Context context) {
        super(context);
    }

    @Override
    public void start(FileScanCallback listener) {
        this.listener = listener;
        // Keys are paths relative to the external storage root and must begin with a slash,
        // because they are appended to the root as plain text. Values are display labels, and
        // several paths share one label. Putting the same path twice would replace the earlier
        // entry, so each folder is scanned at most once.
        HashMap<String, String> pathMap = new HashMap<>();
        pathMap.put("/Android/data/com.gotokeep.keep/files/Movies", "keep");
        pathMap.put("/baidu/video/ads_cache", "百度视频");
        pathMap.put("/Android/data/com.tencent.qqmusic/files/ad/video", "QQ音乐");
        pathMap.put("/Ingkee/shortVideo", "映客直播");
        pathMap.put("/Android/data/com.perfect.video/files/FriendCache", "看点小视频");
        pathMap.put("/Android/data/com.sohu.sohuvideo/PlayerMp4Cache", "搜狐");
        pathMap.put("/sixrooms/videoCache", "石榴直播");
        pathMap.put("/Xiaomi/WALI_LIVE/mediaCache", "小米直播");
        pathMap.put("/huajiaoliving/videocache", "花椒直播");
        pathMap.put("/Android/data/com.sohu.newsclient/files/sohuCache/tea_cache", "搜狐新闻");
        pathMap.put("/cn.xiaochuankeji.zuiyouLite/pic/audiocache/video-cache", "皮皮搞笑");
        pathMap.put("/Android/data/com.yixia.videoeditor/cache/tempMediaCache", "秒拍");
        pathMap.put("/Android/data/com.tencent.qgame/files/vod_cache", "企鹅电竞");
        pathMap.put("/Android/data/com.xiangkan.android/cache/xiangkan/video", "想看");
        pathMap.put("/Android/data/com.ss.android.ugc.live/cache/video", "火山");
        pathMap.put("/Android/data/com.ss.android.ugc.livelite/cache/video", "火山极速版");
        pathMap.put("/Android/data/com.tencent.qqmusic/cache/video_cache/local", "QQ音乐");
        pathMap.put("/Android/data/com.sohu.sohuvideo/p2p/forp2p/tea_p2p_cache", "搜狐");
        pathMap.put("/baidu/video/media_cache", "百度视频");
        pathMap.put("/Android/data/com.mobile.videonews.li.video/files/Download/LiVideo/offline_video_auto", "梨视频");
        pathMap.put("/kugou/mv/cache", "酷狗音乐");
        pathMap.put("/baidu/flyflow/.video_cache/com.baidu.searchbox.lite", "百度极速版");
        pathMap.put("/Android/data/com.taobao.idlefish/cache/video-cache", "闲鱼");
        pathMap.put("/tencent/now/nowvideo_cache", "腾讯NOW直播");
        pathMap.put("/Android/data/com.com.baomihuawang.androidclient/cache/video-cache", "爆米花视频");
        pathMap.put("/Android/data/qsbk.app/cache/qbvideo", "糗事百科");
        pathMap.put("/Android/data/com.taobao.taobao/cache/video-cache", "淘宝");
        pathMap.put("/Android/data/com.tencent.qqlive/files/videos_4qDSw", "腾讯视频");
        pathMap.put("/sohu/SohuVideo/p2p/forp2p/tea_p2p_cache", "搜狐");
        pathMap.put("/Android/data/com.tmall.wireless/cache/video-cache", "手机天猫");
        pathMap.put("/Android/data/com.sohu.tv/files/OADCACHE", "搜狐视频HD");
        pathMap.put("/Android/data/com.ss.android.ugc.aweme/cache/cache", "抖音");
        pathMap.put("/cn.xiaochuankeji.tieba/pic/audiocache/video-cache", "最右");
        pathMap.put("/Android/data/com.meitu.meipaimv/cache/media_save", "美拍视频");
        pathMap.put("/Android/data/com.baidu.haokan/cache/video", "好看视频");
        pathMap.put("/Android/data/com.quvideo.xiaoying/cache/video-cache", "小影视频");
        pathMap.put("/kugou/mv/down_c", "酷狗音乐");
        pathMap.put("/Android/data/com.kuaishou.nebula/cache/.video_cache", "快手极速版");
        pathMap.put("/Android/data/com.fun.tv.vsmart/files/vsmart/media", "闲看视频");
        pathMap.put("/Android/data/com.uxin.live/cache/video-cache", "KilaKila");
        pathMap.put("/pptv/.vast_ad", "PP视频");
        pathMap.put("/Android/data/com.yiche.autoeasy/cache/video-cache", "易车");
        pathMap.put("/VideoCache/com.le123.ysdq/main", "影视大全");

        pathMap.put("/UCDownloads/video/.apolloCache", "UC浏览器");
        pathMap.put("/Android/data/com.sohu.tv/files/LOCALCACHE", "搜狐视频HD");
        pathMap.put("/Android/data/com.smile.gifmaker/cache/.video_cache", "快手");
        pathMap.put("/Android/data/com.ss.android.ugc.aweme/cache/video/cache", "抖音");
        pathMap.put("/Android/data/com.bokecc.dance/cache", "糖豆");
        pathMap.put("/Android/data/tv.yixia.bobo/cache/video-cache-sdk", "波波视频");
        pathMap.put("/Android/data/com.sup.android.superb/cache/ttpreloader", "皮皮虾");
        pathMap.put("/Android/data/com.tencent.news/cache/tencent_sdk_download", "腾讯新闻");
        pathMap.put("/coohua/image_cache", "淘新闻");
        pathMap.put("/lightsky/LocalServerCache", "快视频");
        pathMap.put("/Android/data/com.netease.newsreader.activity/cache/video_cache", "网易新闻");
        pathMap.put("/IPaiVideo/视频", "腾讯时光");
        pathMap.put("/Android/data/com.smile.gifmaker/cache/.awesome_cache", "快手");
        pathMap.put("/Android/data/com.xike.yipai/cache/video-cache", "趣多拍");
        pathMap.put("/yy_video/yy_transvod_video", "YY视频");
        pathMap.put("/Android/data/com.tencent.xiafan/cache/tencent_sdk_download", "下饭");
        pathMap.put("/Android/data/com.coohua.xinwenzhuan/cache/video-cache", "淘新闻");
        pathMap.put("/Android/data/com.sohu.infonews/cache/videocache", "搜狐资讯");
        pathMap.put("/Android/data/com.tencent.mtt/cache/tencent_sdk_download", "QQ浏览器");
        pathMap.put("/Android/data/com.sohu.youju/files/cache/sofa_video", "沙发视频");
        pathMap.put("/yipai/videocache", "趣多拍");
        pathMap.put("/Android/data/com.tencent.reading/cache/tencent_sdk_download", "天天快报");
        pathMap.put("/youku/playercache/adcache/uplay", "优酷");
        pathMap.put("/Android/data/com.sohu.sohuvideo/files/LOCALCACHE", "搜狐");
        pathMap.put("/yuntutv/ad", "云图高清手机电视");
        pathMap.put("/Android/data/com.baidu.minivideo/cache/video", "全民小视频");
        pathMap.put("/TianTianKan/video", "友友视频");
        pathMap.put("/Android/data/com.tencent.karaoke/files/opus/tmp_cache", "全民K歌");
        pathMap.put("/Android/data/com.sohu.sohuvideo/files/OADCACHE", "搜狐");
        pathMap.put("/SoGame/.videoplayer", "快手小游戏");
        pathMap.put("/Android/data/com.wuba.zhuanzhuan/cache/short_video_cache/txvodcache", "转转");
        pathMap.put("/coohua/video_cache", "淘新闻");
        pathMap.put("/qutui360/cache", "趣推");
        pathMap.put("/Android/data/com.tencent.weishi/cache/video_cache/local", "微视");

        pathMap.put("/Android/data/com.kugou.fanxing/cache/sv/cache", "酷狗直播");

        // HashMap iteration order is unspecified, so folders are not visited in the order they are
        // added above, and the order of files within a merged label follows that visiting order.
        Set<String> strings = pathMap.keySet();
        Iterator<String> iterator = strings.iterator();
        while (iterator.hasNext()) {
            // Stopped scans end without reporting a result
            if (!running) {
                return;
            }
            String path = iterator.next();
            String src = pathMap.get(path);

            ArrayList<FileInfo> fileInfos = new ArrayList<>();
            // The root's path text and the key are joined by string concatenation; for example, a
            // root of /storage/emulated/0 plus "/x/cache" gives /storage/emulated/0/x/cache.
            File file = new File(Environment.getExternalStorageDirectory() + path);
            // The walk runs only if the folder exists and its reported length is above zero; for a
            // directory, that length is whatever the platform reports.
            if (file.exists() && file.length() > 0) {
                // A stop takes effect only between top-level folders, because scanDirectory never
                // checks running, so a folder already being walked is finished first.
                scanDirectory(file, src, fileInfos);
            }
            // Empty results add nothing, so a label whose folders are all missing or empty is
            // absent from the map rather than mapped to an empty list.
            if (fileInfos.size() > 0) {
                // A later folder with the same label adds its files to the earlier list, so both
                // "/baidu/video/ads_cache" and "/baidu/video/media_cache" end up under "百度视频".
                if (filesBySource.containsKey(src)) {
                    filesBySource.get(src).addAll(fileInfos);
                } else {
                    filesBySource.put(src, fileInfos);
                }
            }
        }
        // This line is reached only after every folder has been visited; the whole map, including
        // labels merged from several folders, goes out in one message with code 0.
        this.sendMessage(0, filesBySource);
    }

    /**
     * Walks dir recursively with no depth limit and appends one FileInfo per regular file, each
     * tagged with the label src. Subfolders are walked as they are met, so a subfolder's files
     * land in the list before the later entries of its parent.
     */
    public final void scanDirectory(File dir, String src, List<FileInfo> fileInfos) {
        File[] files = dir.listFiles();
        // listFiles gives null when dir is not a directory or cannot be read, which ends this
        // branch of the walk without an error.
        if (files == null) {
            return;
        }
        for (File f : files) {
            // An entry removed between the listing and this check is skipped.
            if (null != f && f.exists()) {
                if (f.isDirectory()) {
                    scanDirectory(f, src, fileInfos);
                } else {
                    // A failure while building or reporting one file is printed and skipped, so
                    // the rest of the folder is still walked. If sendMessage throws after the add,
                    // the file stays in the list even though it was not reported.
                    try {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setUpdateTime(f.lastModified());
                        fileInfo.setSize(f.length());
                        fileInfo.setName(f.getName());
                        fileInfo.setPath(f.getPath());
                        fileInfo.setSource(src);
                        fileInfo.setFileType(0);

                        fileInfos.add(fileInfo);
                        // Each file is reported with code 2 the moment it is added, before the
                        // scan finishes.
                        this.sendMessage(2, fileInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
