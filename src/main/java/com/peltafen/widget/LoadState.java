/*
 * States of an ExtendedWebviewLayout. LayoutWebViewClient checks for ERROR so that a failed load
 * keeps its error view after the page finishes.
 */
package com.peltafen.widget;

/**
 * What an ExtendedWebviewLayout shows.
 */
enum LoadState {
    NONE,
    LOADING,
    ERROR,
    VIEW_CONTENT
}
