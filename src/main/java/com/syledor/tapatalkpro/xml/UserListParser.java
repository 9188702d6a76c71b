/*
 * Collects UserBean entries from an XML-RPC style response fed through SAX, where each struct
 * member is a name element followed by a value element. Text inside a name selects the current
 * field, or switches on list mode when the name is "list"; text inside a value is routed by that
 * field. In list mode each struct start creates a fresh user, and character chunks for the three
 * text fields are gathered. The struct's end Base64-decodes those fields into the user and appends
 * it to users. Closing the array at struct depth 1 ends list mode.
 */
package com.syledor.tapatalkpro.xml;

import android.util.Base64;

import com.syledor.tapatalkpro.bean.UserBean;
import com.syledor.tapatalkpro.util.StringUtil;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

import java.util.ArrayList;

public final class UserListParser implements ContentHandler {

    /**
     * Last member name seen; it stays set across the value that follows, which is how characters
     * knows which field a chunk belongs to.
     */
    private String currentElement;
    private boolean inList = false;
    private boolean inName = false;
    private boolean inValue = false;
    /**
     * True between a value start and the next name start; any element opened inside a value then
     * sets inValue.
     */
    private boolean inValueTag = false;
    /**
     * Joins split chunks of one name element; cleared at each name or value start and at each user
     * struct end.
     */
    private String textBuffer = null;

    private UserBean user = null;
    private final ArrayList<UserBean> users = new ArrayList<UserBean>();
    private String displayText;
    private String displayName;
    private String userName;

    /**
     * Count of currently open struct elements, used to tell the list's own array end from arrays
     * nested inside users.
     */
    private int depth = 0;

    @Override
    public final void characters(char[] ch, int start, int length) {
        String newString = new String(ch, start, length);
        // Bare newline chunks between elements are skipped so they do not pollute names or values.
        if (newString.equals("\n")) {
            return;
        }
        if (inName) {
            if (textBuffer != null) {
                textBuffer = textBuffer + newString;
                // Recorded on every chunk, so a name split as "user_" and "name" first sets
                // "user_" and then "user_name".
                recordElement(textBuffer);
            } else {
                textBuffer = newString;
                recordElement(newString);
            }
        } else if (inValue) {
            if (currentElement != null) {
                if (currentElement.equals("member_count")) {
                    Integer.parseInt(newString.trim());
                } else if (currentElement.equals("guest_count")) {
                    Integer.parseInt(newString.trim());
                } else if (inList) {
                    if (currentElement.equals("icon_url")) {
                        // SAX may split the url around entities, so the chunks are joined.
                        user.setForumAvatarUrl(user.getForumAvatarUrl() + newString.trim());
                    } else if (currentElement.equals("user_name")) {
                        // Chunks are appended because SAX may deliver one value in several calls;
                        // decoding waits for the struct end, when the text is complete.
                        if (userName != null) {
                            userName = userName + newString;
                        } else {
                            userName = newString;
                        }
                    } else if (currentElement.equals("display_text")) {
                        if (displayText != null) {
                            displayText = displayText + newString;
                        } else {
                            displayText = newString;
                        }
                    } else if (currentElement.equals("display_name")) {
                        if (displayName != null) {
                            displayName = displayName + newString;
                        } else {
                            displayName = newString;
                        }
                    } else if (currentElement.equals("topic_id")) {
                        // topic ids are not used here
                    } else if (currentElement.equals("user_id")) {
                        user.setUid(StringUtil.toInt(newString));
                    }
                }
            }
        }
    }

    private void recordElement(String element) {
        if (element.equals("list")) {
            this.inList = true;
        } else {
            currentElement = element;
        }
    }

    @Override
    public final void endDocument() {

    }

    @Override
    public final void endElement(String uri, String localName, String qName) {

        // Depth drops before the checks below, so the list's array closes at depth 1 when the list
        // sits in one outer struct.
        if (localName.equals("struct")) {
            depth--;
        }

        if (inList && localName.equals("struct")) {
            textBuffer = null;
            if (displayText != null) {
                // Decoded bytes become a String in the platform default charset; malformed Base64
                // makes Base64.decode throw IllegalArgumentException.
                user.setLastActivity(new String(Base64.decode(displayText, Base64.DEFAULT)));
            }
            if (displayName != null) {
                user.setForumUsername(new String(Base64.decode(displayName, Base64.DEFAULT)));
            }
            if (userName != null) {
                user.setTapaUsername(new String(Base64.decode(userName, Base64.DEFAULT)));
            }
            // The current user is appended once per struct end, then the text fields are reset for
            // the next user.
            users.add(user);
            displayText = null;
            displayName = null;
            userName = null;
        } else if (this.inList && localName.equals("array") && depth == 1) {
            inList = false;
        }
    }

    @Override
    public final void endPrefixMapping(String arg0) {
    }

    @Override
    public final void startPrefixMapping(String arg0, String arg1) {
    }

    /**
     * Returns the internal list itself, holding every user parsed so far.
     */
    public final ArrayList<UserBean> getUsers() {
        return users;
    }

    @Override
    public final void ignorableWhitespace(char[] arg0, int arg1, int arg2) {
    }

    @Override
    public final void processingInstruction(String arg0, String arg1) {
    }

    @Override
    public final void setDocumentLocator(Locator arg0) {
    }

    @Override
    public final void skippedEntity(String arg0) {
    }

    @Override
    public final void startDocument() {
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (localName.equals("struct")) {
            depth++;
        }
        if (localName.equals("name")) {
            textBuffer = null;
            this.inName = true;
            this.inValueTag = false;
        } else if (localName.equals("value")) {
            textBuffer = null;
            this.inName = false;
            this.inValueTag = true;
        } else {
            if (inList) {
                if (localName.equals("struct")) {
                    // A new bean per struct inside the list; characters writes icon and id values
                    // into it as they arrive.
                    user = new UserBean();
                }
            }
            if (inValueTag) {
                inValue = true;
            }
        }

    }

}
