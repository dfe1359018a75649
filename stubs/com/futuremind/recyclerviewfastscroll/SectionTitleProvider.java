// Stand-in for recyclerviewfastscroll's SectionTitleProvider (com.futuremind), which is not
// served here: an adapter gives the fast-scroll bubble's text for a position.
package com.futuremind.recyclerviewfastscroll;

public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
