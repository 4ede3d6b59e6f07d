/*
 * Wraps a single parsed DOM document. The constructor reads and closes the stream, and getRoot and
 * getElementsByTagName then walk the tree, which nothing here changes afterwards. Unlike the DOM
 * method of the same name, the lookup checks only direct children of the parent, in document
 * order, and matches the node name exactly.
 */
package com.velvara.commons.util;

import com.velvara.commons.exception.UtilException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML(DOM) 读取工具类
 */
public class XmlUtil {

    private final Document document;

    /**
     * 解析XML输入流(解析后关闭)
     *
     * @param in XML输入流
     * @throws UtilException 解析失败
     */
    public XmlUtil(InputStream in) {
        // try-with-resources closes the caller's stream whether parsing succeeds or fails.
        try (InputStream input = in) {
            this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
        } catch (Exception e) {
            // I/O errors, parser setup errors and malformed XML all become an unchecked
            // UtilException, with the original exception passed along.
            throw new UtilException("parse xml failed", e);
        }
    }

    /**
     * @return 根元素
     */
    public Element getRoot() {
        return document.getDocumentElement();
    }

    /**
     * 获取父元素下指定名称的子元素
     *
     * @param tag    元素名称
     * @param parent 父元素
     * @return 子元素列表
     */
    public List<Node> getElementsByTagName(String tag, Element parent) {
        List<Node> nodes = new ArrayList<>();
        NodeList children = parent.getChildNodes();
        // Text, comment and whitespace nodes are skipped by isElement, and deeper levels are never
        // visited: with tag "c" on <a><b><c/></b></a>, the result is empty.
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // getNodeName returns the qualified name, so a prefixed element must be searched for
            // with its prefix, for example "ns:item".
            if (isElement(child) && tag.equals(child.getNodeName())) {
                nodes.add(child);
            }
        }
        return nodes;
    }

    /**
     * @return 节点是否为元素
     */
    public static boolean isElement(Node node) {
        // Returns false for null, so callers can pass the result of item() or getParentNode()
        // directly.
        return node != null && node.getNodeType() == Node.ELEMENT_NODE;
    }
}
