package com.galdador.stub;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * The stub server's calls for the image types, stored images and uploads. Images belong to a
 * record of an upload type: a report (ReportImage, "reports" by REPT_KY), a batch (BatchListImage,
 * "batches" by MBBC_KY) or a payee account (ReportConfigImage, "accountConfigs" by CON_KY). The types
 * each upload type asks for are in "imageTypes", the stored images in "images".
 */
final class UploadCalls {
    private UploadCalls() {
    }

    static void register(StubServer s) {
        s.on("getImageTypes", c -> {
            c.user();
            String uploadType = record(s, c);
            List<JsonObject> types = s.where("imageTypes", "UPLOAD_TYPE", uploadType);
            types.sort(Comparator.comparing(t -> Integer.parseInt(StubServer.text(t, "SORT"))));
            return types;
        });
        s.on("getImages", c -> {
            c.user();
            String uploadType = record(s, c);
            return s.where("images", r -> uploadType.equals(StubServer.text(r, "UPLOAD_TYPE"))
                    && c.str("RELATION_KY").equals(StubServer.text(r, "RELATION_KY")));
        });
        s.on("uploadImage", c -> {
            c.user();
            String uploadType = record(s, c);
            if (c.file == null || c.file.length == 0) {
                throw new StubServer.Refusal("影像文件为空");
            }
            JsonObject type = null;
            for (JsonObject t : s.where("imageTypes", "UPLOAD_TYPE", uploadType)) {
                if (t.get("TYPE_CODE").getAsString().equals(c.str("TYPE_CODE"))) {
                    type = t;
                }
            }
            if (type == null) {
                throw new StubServer.Refusal("未知的影像类型: " + c.str("TYPE_CODE"));
            }
            String name = StubServer.isEmpty(c.str("IMG_NAME")) ? "image.png" : c.str("IMG_NAME");
            JsonObject image = new JsonObject();
            image.addProperty("IMG_KY", s.newKey("IMG"));
            image.addProperty("UPLOAD_TYPE", uploadType);
            image.addProperty("RELATION_KY", c.str("RELATION_KY"));
            image.addProperty("TYPE_CODE", c.str("TYPE_CODE"));
            image.addProperty("TYPE_NAME", StubServer.text(type, "TYPE_NAME"));
            image.addProperty("IMG_NAME", name);
            image.addProperty("IMG_PATH", c.saveFile(name));
            s.table("images").add(image);
            return image;
        });
    }

    /** The call's upload type, refused when unknown or when its record (RELATION_KY) is not stored. */
    private static String record(StubServer s, StubServer.Call c) {
        String uploadType = c.str("UPLOAD_TYPE");
        String table;
        String key;
        if ("ReportImage".equals(uploadType)) {
            table = "reports";
            key = "REPT_KY";
        } else if ("BatchListImage".equals(uploadType)) {
            table = "batches";
            key = "MBBC_KY";
        } else if ("ReportConfigImage".equals(uploadType)) {
            table = "accountConfigs";
            key = "CON_KY";
        } else {
            throw new StubServer.Refusal("未知的影像类别: " + uploadType);
        }
        if (s.find(table, key, c.str("RELATION_KY")) == null) {
            throw new StubServer.Refusal("影像所属的记录不存在");
        }
        return uploadType;
    }
}
