package config;

import com.pelvolin.lighthouse.common.consts.PathConst;

/**
 * 本地路径配置：the app's folders under the names the screens use. Each ends with a separator,
 * so a file name can be appended directly. Downloads and pictures go to the cache folder
 * ({@link PathConst#CACHE}); files kept for the app's lifetime (the default share icon, the
 * reader's books, bundled data) go to the files folder ({@link PathConst#FILE}).
 */
public class AppConfig2 {

    /** 下载目录: where downloaded attachments are written before they are opened. */
    public static final String baseUrl = PathConst.CACHE;
    public static final String downloadDir = PathConst.CACHE;
    public static final String DOWNLOAD_DIR = PathConst.CACHE;
    public static final String DOWNLOAD_PATH = PathConst.CACHE;

    /** 图片目录: pictures taken or compressed before upload. */
    public static final String IMAGE_PATH = PathConst.CACHE;
    public static final String CACHE_PATH = PathConst.CACHE;
    public static final String picturePath = PathConst.CACHE;

    /** 文件目录: the default share icon copied from the assets. */
    public static final String cacheDir = PathConst.FILE;
    public static final String IMAGE_CACHE_PATH = PathConst.FILE;

    /** The reader keeps each book under downloadPath + "reader/" + bookId. */
    public static final String downloadPath = PathConst.FILE;

    /** Data shipped with the app and unpacked at first start (the default splash video ...). */
    public static final String dataDir = PathConst.FILE;
}
