package com.solrifen.cslgdx.app.scene.domain;

import java.io.Serializable;

/**
 * 风景分类，SceneCameraImgObj 的 category 与 schoolAreaList 列表元素
 */
public class categoryEntity implements Serializable {
}
