/*
 * Picks the product variant from the PRODUCT_ID environment variable by lowercase substring match
 * on each keyword, falling back to PRO when the variable is blank or matches neither keyword.
 */
package com.velvara.commons.util;

import org.apache.commons.lang3.StringUtils;

/**
 * DSS产品种类
 *
 *
 */
public enum ProductTypeCategory {
    PRO("pro"),
    EXPRESS("express");

    private final String keywords;

    ProductTypeCategory(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public static ProductTypeCategory currentProductType() {
        String product = System.getenv("PRODUCT_ID");
        if (StringUtils.isNotBlank(product)) {
            for (ProductTypeCategory category : ProductTypeCategory.values()) {
                // PRO is tested first, so a value containing both keywords resolves to PRO.
                if (product.toLowerCase().contains(category.getKeywords())) {
                    return category;
                }
            }
        }
        return PRO;
    }
}
