/*
 * Works on hierarchical organization codes built from three-character segments, where the first
 * segment is the root. A parent code drops the last segment, and the ancestor list repeats this
 * until nothing remains. The type helpers read characters inside the first segment and fall back
 * to fixed defaults when the code is too short or null.
 */
package com.velvara.commons.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * Description:code 操作工具类
 */
public class CodeUtil {

    public final static int SELF_CODE_LENGTH = 3;
    public final static int ROOT_ORG_CODE_LENGTH = 3;
    public final static String ROOT_ORG_CODE = "001";

    /**
     * Matches "001" followed by zero to nine three-digit segments, that is codes of 3 to 30
     * digits.
     */
    public final static String regex = "001([0-9]{3}){0,9}";

    /**
     * 获取一个org项的父项
     * 
     * @param code
     * @return
     */
    public static String getParentItemCode(String code) {
        // Needs at least three characters: "001002" gives "001" and "001" gives "", while a
        // shorter code makes substring throw StringIndexOutOfBoundsException.
        int selfCodeStartIndex = code.length() - SELF_CODE_LENGTH;
        return code.substring(0, selfCodeStartIndex);
    }

    /**
     * 加上前缀变成根组织类型
     * 
     * @param orgType
     *            组织类型
	 * @return 增加根前缀的组织类型
     */
    public static String convertOrgTypeToRoot(String orgType) {
        // Prefixes a single "0", so "1" becomes "01".
        return "0" + orgType;
    }


    /**
	 * 加上前缀变成根组织类型
	 *
     * @param orgType 组织类型
     *
     * @return 增加根前缀的组织类型
     */
    public static String converOrgTypeToRoot(String orgType) {
        // Gives the same result as convertOrgTypeToRoot.
        return "0" + orgType;
    }

    /**
     * get org root node org code
     * 
     * @param code
     * @return
     */
    public static String getRootNodeCode(String code) {
        String orgRootNode;
        try {
            // A null code, or one shorter than three characters, makes substring throw, and
            // ROOT_ORG_CODE is returned instead.
            orgRootNode = code.substring(0, ROOT_ORG_CODE_LENGTH);
        } catch (Exception e) {
            orgRootNode = ROOT_ORG_CODE;
        }
        return orgRootNode;
    }

    /**
     * get org node type(机构树)
     * 
     * @param orgCode
     * @return
     */
    public static String getOrgNodeType(String orgCode) {
        String orgType;
        try {
            // Takes characters 1 and 2 of the root segment, so "012005" gives "12"; null or
            // shorter codes give "01".
            orgType = orgCode.substring(1, ROOT_ORG_CODE_LENGTH);
        } catch (Exception e) {
            orgType = "01";
        }
        return orgType;
    }

    /**
     * 获取组织机构的类型（全局）
     * 
     * @param orgCode
     * @return
     */
    public static String getOrgType(String orgCode) {
        String orgType;
        try {
            // Takes only character 2, so "012005" gives "2"; null or shorter codes give "1".
            orgType = orgCode.substring(2, ROOT_ORG_CODE_LENGTH);
        } catch (Exception e) {
            orgType = "1";
        }
        return orgType;
    }
    
    /**
     * 是否根节点
     *
     * @param orgCode
     * @return
     */
    public static boolean isOrgRootNode(String orgCode) {
        return orgCode.length() == ROOT_ORG_CODE_LENGTH;
    }

    /**
     * 获取code的所有上级节点（含自己）
     * 
     * @param orgCode
     * @return
     */
    public static List<String> getAllSuperiorLevelOrgCode(String orgCode) {
        List<String> orgCodeList = new ArrayList<String>();
        // Stops once the parent is empty, so "001002003" yields ["001002003", "001002", "001"]. A
        // length that is not a multiple of three, or an empty code, ends in an exception from
        // getParentItemCode.
        while (true) {
            orgCodeList.add(orgCode);
            orgCode = CodeUtil.getParentItemCode(orgCode);
            if ("".equals(orgCode)) {
                break;
            }
        }
        return orgCodeList;
    }

    /**
     * 追加上级组织code
     * 
     * @param orgCodes
     * @return
     */
    public static List<String> appendAllSuperiorLevelOrgCode(List<String> orgCodes) {
        // The LinkedHashSet drops ancestors shared between codes and keeps them in first-seen
        // order.
        Set<String> codes = new LinkedHashSet<String>();
        for (String orgCode : orgCodes) {
            codes.addAll(CodeUtil.getAllSuperiorLevelOrgCode(orgCode));
        }
        return new ArrayList<String>(codes);
    }

}
