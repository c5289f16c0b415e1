/*
 * Runs a SAX parse over the bytes and builds the Node tree as the events arrive. Two parallel
 * stacks hold the open elements and their text buffers: a start pushes a new node and a buffer,
 * character data goes into the top buffer, and an end pops both and sets the node's text. Parser
 * setup and syntax errors surface as IOException.
 */
package com.belravel.common.android.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Parses XML documents into {@link Node} trees.
 */
public class NodeFactory
{
    /**
     * The document's root element. Element text is trimmed; an element with children and no text
     * of its own has null text.
     */
    public static Node nodeFromBytes(byte[] bytes) throws IOException
    {
        final Deque<Node> open = new ArrayDeque<Node>();
        final Deque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
        // A one-slot array lets the anonymous handler set the root, since it can only capture
        // effectively final locals.
        final Node[] root = new Node[1];
        try
        {
            SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(bytes), new DefaultHandler()
            {
                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes)
                {
                    // The parser factory is not namespace aware by default, so the qualified name,
                    // prefix included, is the name as written.
                    Node node = new Node(qName);
                    for (int i = 0; i < attributes.getLength(); i++)
                    {
                        node.attributes.put(attributes.getQName(i), attributes.getValue(i));
                    }
                    // The first element becomes the root; each later one attaches to the innermost
                    // open element.
                    if (open.isEmpty()) root[0] = node;
                    else open.peek().children.add(node);
                    open.push(node);
                    texts.push(new StringBuilder());
                }

                @Override
                public void characters(char[] ch, int start, int length)
                {
                    // One element's text may arrive in several chunks, and text between its
                    // children lands in the same buffer, so chunks are appended.
                    if (!texts.isEmpty()) texts.peek().append(ch, start, length);
                }

                @Override
                public void endElement(String uri, String localName, String qName)
                {
                    String text = texts.pop().toString().trim();
                    Node node = open.pop();
                    // For <a> <b>x</b> </a>, a gets null and b gets "x"; an empty leaf like <c/>
                    // gets "".
                    node.text = text.isEmpty() && !node.children.isEmpty() ? null : text;
                }
            });
        }
        catch (SAXException | ParserConfigurationException e)
        {
            throw new IOException("Unreadable XML", e);
        }
        return root[0];
    }
}
