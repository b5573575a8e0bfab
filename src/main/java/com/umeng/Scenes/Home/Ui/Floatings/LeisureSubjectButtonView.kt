package com.umeng.Scenes.Home.Ui.Floatings

/**
 * The leisure-subject button of other channels; vivo shows none.
 */
class LeisureSubjectButtonView
