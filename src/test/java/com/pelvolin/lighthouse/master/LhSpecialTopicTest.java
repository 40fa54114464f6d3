/*
 * Opens the lygwy topic app from a banner and waits for two channel names and a news title to be
 * shown. The texts returned by the last wait are in screen order, so the index check asserts that
 * one news title appears before the other.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertTrue;

import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhSpecialTopicTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** The civil-servant topic app (lygwy) shows the topic's stored channels and its first channel's news, newest first. */
    @Test
    public void theTopicShowsItsChannelsAndNews() {
        OtherSpecialSubjectActivity topic = LhMainRun.openBanner(
                LhMainRun.appBanner("灯塔公务员", "NATIVE", "lygwy", ""), OtherSpecialSubjectActivity.class);
        LhMainRun.shown(topic, "政策解读");
        LhMainRun.shown(topic, "咨询电话");
        List<String> texts = LhMainRun.shown(topic, "公务员考核规定解读");
        // The whole list of shown texts is the failure message, so a wrong order prints everything
        // that was on screen.
        assertTrue(texts.toString(), texts.indexOf("公务员职务与职级并行规定问答") < texts.indexOf("公务员考核规定解读"));
    }
}
