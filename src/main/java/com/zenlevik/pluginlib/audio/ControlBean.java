package com.zenlevik.pluginlib.audio;

/**
 * A command for the speaker, sent as JSON through the backend:
 * {"type":1,"action":{"action":0},"content":{"audioId":"3001","audioType":2,
 * "packageName":"com.zenlevik.fm","audioIndex":4}} plays track 4 (0-based) of album 3001;
 * {"type":0,"action":{"action":2}} skips to the next track. A null content is left out.
 */
public class ControlBean {

    /**
     * 0: the action applies to what the speaker plays now; 1: the content is to be played.
     */
    private int type;
    private ActionBean action;
    private ContentBean content;

    public ControlBean(int type, ActionBean action, ContentBean content) {
        this.type = type;
        this.action = action;
        this.content = content;
    }

    public static class ActionBean {
        /**
         * 0 play the content, 2 next, 3 previous, 4 toggle play and pause.
         */
        private int action;

        public void setAction(int action) {
            this.action = action;
        }
    }

    public static class ContentBean {
        /**
         * Id of what to play, as a decimal string (for audioType 2 an album id).
         */
        private String audioId;
        /**
         * 2: an album of the podcast catalogue.
         */
        private int audioType;
        /**
         * The plug-in the content belongs to.
         */
        private String packageName;
        /**
         * 0-based place of the track to start with.
         */
        private int audioIndex;

        public void setAudioId(String audioId) {
            this.audioId = audioId;
        }

        public void setAudioType(int audioType) {
            this.audioType = audioType;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setAudioIndex(int audioIndex) {
            this.audioIndex = audioIndex;
        }
    }
}
