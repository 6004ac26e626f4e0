package com.zenlevik.fm;

import com.zenlevik.fm.view.impl.FmSubscribeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubscribeJobTest extends FmTestBase {

    @Test
    public void subscriptionsShowNewestFirstWithRemovedAlbumMarked() {
        launch();
        waitUntil("subscriptions", () -> texts().contains("明朝那些事儿"));
        List<String> texts = texts();
        assertTrue(top() instanceof FmSubscribeFragment);
        int newest = texts.indexOf("鬼吹灯之精绝古城");
        int removed = texts.indexOf(activity.getString(R.string.fm_removed));
        int oldest = texts.indexOf("明朝那些事儿");
        assertTrue(texts.toString(), newest >= 0 && newest < removed && removed < oldest);
    }
}
