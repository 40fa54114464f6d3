package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil asks, as the binding compiler would generate it for the
 * app: it merges the app module's mapper, com.pelvolin.qhdj.DataBinderMapperImpl, and through that
 * mapper's collectDependencies() every module's mapper.
 *
 * <p>The module mappers are loaded by name (on the first look-up) rather than referenced, so that
 * this class compiles whichever of them the build has. When the app module's mapper is not in the
 * build, the packages its collectDependencies() names are tried one by one instead, so the modules
 * that are built still bind.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {

    static final String APP_PACKAGE = "com.pelvolin.qhdj";

    /** The packages listed by com.pelvolin.qhdj.DataBinderMapperImpl.collectDependencies(). */
    static final String[] MODULE_PACKAGES = {
            "androidx.databinding.library.baseAdapters",
            "com.example.slbyanzheng",
            "com.pelvolin.appmusicplayer",
            "com.pelvolin.frame",
            "com.pelvolin.lighthouse",
            "com.pelvivel.appexam",
            "com.pelvivel.appindexdt",
            "com.pelvivel.applogin",
            "com.pelvivel.appmy",
            "com.pelvivel.appregion",
            "com.pelvivel.appsearch",
            "com.pelvivel.appsplash",
            "com.pelvivel.appstudycenter",
            "com.pelvivel.appzzsr",
            "com.pelvivel.common",
            "com.pelvivel.ezhibu",
            "com.pelvivel.libbase",
            "com.pelvivel.libgeek",
            "com.pelvivel.libncalendar",
            "com.pelvivel.libutils",
            "com.pelvivel.libzxinglite",
            "com.galdarix.cellarette.baselibrary",
            "com.previewlibrary",
            "com.vincent.videocompressor",
            "com.melvinor.libscreen",
            "com.zcolin.gui",
            "com.zcolin.gui.zrecyclerview",
            "com.zhihu.matisse",
            "com.zplayer.library",
            "tellh.com.recyclertreeviewlib",
            "xyz.doikki.videocontroller",
            "xyz.doikki.videoplayer",
            "xyz.doikki.videoplayer.ijk",
            // listed by other modules' mappers rather than the app's
            "com.pelvolin.lighthouse10",
            "com.pelvivel.biz1",
            "com.pelvivel.libmlkitscanner",
    };

    DataBinderMapperImpl() {
        if (isPresent(APP_PACKAGE + ".DataBinderMapperImpl")) {
            addMapper(APP_PACKAGE);
        } else {
            for (String modulePackage : MODULE_PACKAGES) {
                addMapper(modulePackage);
            }
        }
    }

    private static boolean isPresent(String className) {
        try {
            Class.forName(className, false, DataBinderMapperImpl.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
