// Stand-in for SpringView 1.x (liaoinstan): the base type of a pull-to-refresh header.
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseHeader implements SpringView.DragHander {
}
