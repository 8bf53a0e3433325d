package io.github.luizgrp.sectionedrecyclerviewadapter;

/*
 * Stand-in for the sectioned RecyclerView adapter library (io.github.luizgrp), which is not served
 * here: the layout resources a Section inflates for its rows. Written from the app's callers.
 */

/**
 * The layout ids of one section: its items, and optionally a header, an empty row and a loading
 * row. An id left unset is null, and the section then shows no such row.
 */
public final class SectionParameters {

    final int itemResourceId;
    final Integer headerResourceId;
    final Integer emptyResourceId;
    final Integer loadingResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.mItemResourceId;
        headerResourceId = builder.mHeaderResourceId;
        emptyResourceId = builder.mEmptyResourceId;
        loadingResourceId = builder.mLoadingResourceId;
    }

    /** Returns a builder with no layouts set. */
    public static Builder builder() {
        return new Builder();
    }

    /** Collects the layout ids; {@link #build()} needs the item layout. */
    public static final class Builder {
        private Integer mItemResourceId;
        private Integer mHeaderResourceId;
        private Integer mEmptyResourceId;
        private Integer mLoadingResourceId;

        private Builder() {
        }

        /** Sets the layout of a content item. */
        public Builder itemResourceId(int resourceId) {
            mItemResourceId = resourceId;
            return this;
        }

        /** Sets the layout of the header row. */
        public Builder headerResourceId(int resourceId) {
            mHeaderResourceId = resourceId;
            return this;
        }

        /** Sets the layout of the row shown in the EMPTY state. */
        public Builder emptyResourceId(int resourceId) {
            mEmptyResourceId = resourceId;
            return this;
        }

        /** Sets the layout of the row shown in the LOADING state. */
        public Builder loadingResourceId(int resourceId) {
            mLoadingResourceId = resourceId;
            return this;
        }

        /** Builds the parameters; throws IllegalStateException when no item layout was set. */
        public SectionParameters build() {
            if (mItemResourceId == null) {
                throw new IllegalStateException("itemResourceId is required");
            }
            return new SectionParameters(this);
        }
    }
}
