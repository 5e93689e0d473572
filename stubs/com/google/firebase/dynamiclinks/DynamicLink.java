// Stand-in for Firebase Dynamic Links (service shut down, not served here). No link-shortening
// service is reachable, so the short link built is the long link itself.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DynamicLink {

    public static class AndroidParameters {
        public static class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static class SocialMetaTagParameters {
        public String title;
        public String description;

        public static class Builder {
            private final SocialMetaTagParameters parameters = new SocialMetaTagParameters();

            public Builder setTitle(String title) {
                parameters.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                parameters.description = description;
                return this;
            }

            public SocialMetaTagParameters build() {
                return parameters;
            }
        }
    }

    public static class Builder {
        public AndroidParameters androidParameters;
        public Uri longLink;
        public SocialMetaTagParameters socialMetaTagParameters;

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            this.socialMetaTagParameters = socialMetaTagParameters;
            return this;
        }

        /**
         * The task is already complete and ignores the Android and social meta-tag parameters,
         * unlike Firebase, whose task finishes only after its servers answer and whose link
         * applies those parameters.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            return Tasks.forResult(new ShortDynamicLink(longLink));
        }
    }
}
