package com.evtatec.iink;

/** How ItemIdHelper.combine merges two sets of item ids, passed by ordinal. */
public enum ItemIdCombinationModifier { UNION }
