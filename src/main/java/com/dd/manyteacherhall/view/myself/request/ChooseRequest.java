/*
 * One request type serves three linked pickers: the same path is called each time with id and type
 * changing together, so the caller must pair them as the field comment describes.
 */
package com.dd.manyteacherhall.view.myself.request;

import com.dd.manyteacherhall.net.base.BaseRequest;
import com.dd.manyteacherhall.net.base.FieldName;

/**
 * 联动选择: schools of a region (type "1"), grades of a school ("2") or classes of a grade ("3")
 */
public class ChooseRequest extends BaseRequest {
    /**
     * The region "A/B/C", the school id or the grade id, as type says.
     */
    @FieldName("id")
    public String id;
    @FieldName("type")
    public String type;

    /**
     * Order matters: id comes first, then the type code.
     */
    public ChooseRequest(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public String getUrl() {
        return "api/my/school_year_class";
    }
}
