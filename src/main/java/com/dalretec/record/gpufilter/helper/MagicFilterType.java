package com.dalretec.record.gpufilter.helper;

/**
 * The preview filters the recorder offers.
 */
public enum MagicFilterType {
    NONE,
    WARM,
    COOL,
    CALM,
    ROMANCE,
    ANTIQUE
}
