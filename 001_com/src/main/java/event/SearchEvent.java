package event;

/**
 * Posted on the EventBus when a search is made, carrying the searched words so that the search
 * list can put them at the front of its history.
 */
public class SearchEvent {

    private final String title;

    public SearchEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
