package items;

import java.util.Objects;

/**
 * One search hit. messageId is -1 for a conversation hit. address is the text shown as the row's
 * title (a name or number), body the matched text, date the formatted date.
 */
public final class SearchResult {
    public long messageId;
    public String address;
    public String body;
    public String date;
    public long threadId;
    public String photoUri;

    public SearchResult(long messageId, String address, String body, String date, long threadId, String photoUri) {
        this.messageId = messageId;
        this.address = address;
        this.body = body;
        this.date = date;
        this.threadId = threadId;
        this.photoUri = photoUri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchResult)) {
            return false;
        }
        SearchResult r = (SearchResult) other;
        return messageId == r.messageId && threadId == r.threadId && Objects.equals(address, r.address)
                && Objects.equals(body, r.body) && Objects.equals(date, r.date) && Objects.equals(photoUri, r.photoUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(messageId, address, body, date, threadId, photoUri);
    }
}
