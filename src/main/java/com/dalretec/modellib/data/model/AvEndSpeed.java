package com.dalretec.modellib.data.model;

import json.JsonField;

/**
 * Read from extend_info. describe_two_target accompanies describe_two.
 */
public class AvEndSpeed {
    @JsonField("describe")
    public String describe;
    @JsonField("describe_two")
    public String describe_two;
    @JsonField("describe_two_target")
    public String describe_two_target;

}
