// Part of the stand-in feed server (see FeedServer): its data files and XML helpers.
package com.belravel.stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/** The data files of stubs/data, each parsed once, and helpers to build answers from them. */
class Data
{
    private final File folder;
    private final Map<String, Document> documents = new HashMap<>();

    Data()
    {
        File here = new File("stubs/data");
        folder = here.exists() ? here : new File("../stubs/data");
    }

    /** The root element of a data file of stubs/data, such as "tournament.xml". */
    synchronized Element file(String name) throws Exception
    {
        Document document = documents.get(name);
        if (document == null)
        {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(folder, name));
            documents.put(name, document);
        }
        return document.getDocumentElement();
    }

    static Document newDocument(String rootName) throws Exception
    {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        document.appendChild(document.createElement(rootName));
        return document;
    }

    /** A new child element of that name. */
    static Element child(Element parent, String name)
    {
        Element child = parent.getOwnerDocument().createElement(name);
        parent.appendChild(child);
        return child;
    }

    /** A copy of the element (with its subtree) under the parent. */
    static Element copy(Element parent, Element element)
    {
        Element copy = (Element) parent.getOwnerDocument().importNode(element, true);
        parent.appendChild(copy);
        return copy;
    }

    /** The first element of that name under the parent, at any depth; null when there is none. */
    static Element first(Element parent, String name)
    {
        NodeList list = parent.getElementsByTagName(name);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    /** The element of that name under the parent whose Id is the given one; null when there is none. */
    static Element find(Element parent, String name, String id)
    {
        for (Element element : elements(parent, name))
        {
            if (element.getAttribute("Id").equals(id))
            {
                return element;
            }
        }
        return null;
    }

    /** The elements of that name under the parent, at any depth, in document order. */
    static List<Element> elements(Element parent, String name)
    {
        List<Element> found = new ArrayList<>();
        if (parent != null)
        {
            NodeList list = parent.getElementsByTagName(name);
            for (int i = 0; i < list.getLength(); i++)
            {
                found.add((Element) list.item(i));
            }
        }
        return found;
    }
}
