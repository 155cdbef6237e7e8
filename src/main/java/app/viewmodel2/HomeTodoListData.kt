package app.viewmodel2

data class HomeTodoListData(
    val roadMapData: RoadMapData,
    val dtoList:List<TodoTaskData>)
