/*
 * Metadata of one uploaded or attached file, shared by the upload reply and the attachment lists
 * of several detail beans. It implements Serializable so instances can travel in Intent extras or
 * Bundles.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import java.io.Serializable;

public class PELRIREXUploadPicBean  implements Serializable {

        public String businessId;

        public String businessName;
        public String createDatetime;
        public boolean del;
        public String downloadPath;
        public String extension;
        public String id;
        public String imageHeight;
        public String imageWidth;
        public String lastUpdateDatetime;
        public String name;
        public String originName;
        public String size;
        public String size_str;
        /**
         * sortNumber and del are the only non-string fields; sizes and image dimensions arrive as
         * strings and must be parsed before arithmetic.
         */
        public int sortNumber;
        public String storageName;
        public String type;
        public String url;

        /**
         * Field name is used exactly as spelled, so any code or JSON that reads it must match it.
         */
        public String localPah;



    }
