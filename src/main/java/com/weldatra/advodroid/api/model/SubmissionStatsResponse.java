package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/** The user's submission stats in a program (GET api/v1/programs/{program}/users/{user}/submission_stats). */
public class SubmissionStatsResponse {
    @SerializedName("posts") public int posts;
    @SerializedName("views") public int views;
    @SerializedName("likes") public int likes;
}
