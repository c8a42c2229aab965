package com.yy.mobile.share;

import java.util.HashMap;

/** Stand-in (host app): a share platform, known by its name (see ShareApi's names, "QQ", "QZone"). */
public class BasePlatform {
    /** What is shared on one platform, as a map ("title", "text", "imageUrl", "url", ...). */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public HashMap<String, Object> getParams() {
            return params;
        }

        @Override
        public String toString() {
            return params.toString();
        }
    }

    private final String name;

    public BasePlatform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
