// Stand-in for the maker's unpublished MVP base library (com.daltedex.matrixbase): marker of models.
package com.daltedex.matrixbase.mvp.model;

public interface IBaseModel {
}
