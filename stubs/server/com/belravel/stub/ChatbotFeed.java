// Part of the stand-in feed server (see FeedServer): the chatbot.
package com.belravel.stub;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.Locale;
import java.util.Map;

/**
 * /chatbot?[message=]: a plain stand-in bot that answers from the rules of stubs/data/chatbot.xml,
 * the greeting when there is no message, else the first rule with a word that the message contains
 * (its text and its "Button" attachments, which carry app links), else the fallback.
 */
class ChatbotFeed implements Feed
{
    private final Data data;

    ChatbotFeed(Data data)
    {
        this.data = data;
    }

    @Override
    public Document answer(String path, Map<String, String> query) throws Exception
    {
        if (!path.equals("/chatbot"))
        {
            return null;
        }
        Element chatbot = data.file("chatbot.xml");
        String message = query.getOrDefault("message", "").toLowerCase(Locale.ROOT);
        Document answer = Data.newDocument("ChatResponse");
        Element response = answer.getDocumentElement();
        if (message.isBlank())
        {
            Data.child(response, "Message").setTextContent(Data.first(chatbot, "Greeting").getTextContent());
            return answer;
        }
        for (Element rule : Data.elements(chatbot, "Rule"))
        {
            for (String word : rule.getAttribute("Words").split(","))
            {
                if (message.contains(word))
                {
                    Data.copy(response, Data.first(rule, "Message"));
                    Element attachments = Data.child(response, "Attachments");
                    for (Element attachment : Data.elements(rule, "Attachment"))
                    {
                        Data.copy(attachments, attachment);
                    }
                    return answer;
                }
            }
        }
        Data.child(response, "Message").setTextContent(Data.first(chatbot, "Fallback").getTextContent());
        return answer;
    }
}
