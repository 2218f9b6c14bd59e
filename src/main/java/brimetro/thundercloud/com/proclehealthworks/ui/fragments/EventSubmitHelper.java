/*
 * Pairs a CreateEventFragment with a nested holder, so code given only the holder can reach the
 * form through outer.fragment. Neither class does anything beyond holding these references.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

/**
 * Holds the form that sent a private event, so the dialogs raised by its result can submit it
 * again.
 */
class EventSubmitHelper {
    final CreateEventFragment fragment;

    EventSubmitHelper(CreateEventFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Owner of the card-error dialog of a private event; its listeners reach the form through it.
     */
    static class EventCreationDialogOwner {
        final EventSubmitHelper outer;

        EventCreationDialogOwner(EventSubmitHelper outer) {
            this.outer = outer;
        }
    }
}
